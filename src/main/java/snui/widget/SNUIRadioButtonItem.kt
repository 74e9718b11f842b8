/*
 * Describes a radio option by resource ids, with enabled and checked flags and a selection
 * callback.
 */
package snui.widget

interface SNUIRadioButtonItem {
    val labelId: Int
    val iconResId: Int
    val icon: Int
    val isEnabled: Boolean
    val isChecked: Boolean
    val onSelect: () -> Unit
    /**
     * Falls back to the label resource unless overridden.
     */
    val contentDescriptionId: Int get() = labelId
    fun setSelected(selected: Boolean)
}
