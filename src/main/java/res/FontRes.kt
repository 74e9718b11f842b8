package res

import com.ralmetia.loans.client.R

/** Font resources of the SNUI view widgets. */
object FontRes {
    val defaultFont: Int get() = R.font.barlow_regular
}
