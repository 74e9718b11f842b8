package snui.widget

/**
 * UI state for the SNUI boolean radio group.
 *
 * @property optionTrue Label for true.
 * @property optionFalse Label for false.
 * @property value Selected value.
 * @property enabled Enabled state.
 * @property error Error state.
 * @property errorText Error text.
 */
data class SNUIBooleanRadioGroupState(
    val optionTrue: String,
    val optionFalse: String,
    val value: Boolean? = null,
    val enabled: Boolean = true,
    val error: Boolean = false,
    val errorText: String = ""
)
