package res

import com.ralmetia.loans.client.R

/** The SNUIAvatar styleable: its attribute array and the index of each attribute. */
object StyleableIds {
    val SNUIAvatar: IntArray get() = R.styleable.SNUIAvatar
    val SNUIAvatar_size: Int get() = R.styleable.SNUIAvatar_size
}
