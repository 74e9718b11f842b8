package app.resources2

import com.ralmetia.loans.client.R

/** View ids that the SNUI widgets look up in their own layouts. */
object IdRes {
    val snuiInputEditText: Int get() = R.id.snuiInputEditText
    val snuiInputLabel: Int get() = R.id.snuiInputLabel
    val snuiSearchText: Int get() = R.id.snuiSearchText
    val snuiSpinner: Int get() = R.id.snuiSpinner
    val spinnerMain: Int get() = R.id.spinnerMain
    val spinnerCarrot: Int get() = R.id.spinnerCarrot
}
