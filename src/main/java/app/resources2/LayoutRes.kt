/*
 * Maps each layout that the SNUI widgets inflate to this app's R.layout id, through getters that
 * return the Int id.
 */
package app.resources2

import com.ralmetia.loans.client.R

/** Layouts that the SNUI widgets inflate. */
object LayoutRes {
    val snuiInput: Int get() = R.layout.snui_input
    val snuiSpinner: Int get() = R.layout.snui_spinner
    val spinnerItem: Int get() = R.layout.snui_spinner_item
    val snuiSearchDropdown: Int get() = R.layout.snui_search_dropdown
    val snuiSearchItem: Int get() = R.layout.snui_search_item
    val buttonPrimary: Int get() = R.layout.snui_button_primary
    val buttonDisplay: Int get() = R.layout.snui_button_display
}
