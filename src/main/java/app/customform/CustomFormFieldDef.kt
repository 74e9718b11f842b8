/*
 * Holds one form field definition, usually built from JSON by the parser exposed as PARSER, and
 * derives the "other" text-input details from showTextInput and choices. Equality and hashing use
 * key alone.
 */
package app.customform

import org.json.JSONObject

data class CustomFormFieldDef(
    val text: String = "",
    val min: Int = -1,
    val max: Int = -1,
    val title: String = "",
    val key: String = "",
    val stateKey: String = "",
    val description: String = "",
    val type: String = "",
    val isRequired: Boolean = false,
    val isEditable: Boolean = true,
    val allowAllStates: Boolean = false,
    val otherValueIsRequiredWhenSelected: Boolean = false,
    val choices: List<String> = emptyList(),
    val options: List<CustomFormFieldOptions> = emptyList(),
    val maxChoices: Int = -1,
    val minChoices: Int = -1,
    val primaryButtonLabel: String? = null,
    val secondaryButtonLabel: String? = null,
    val headerText: String? = null,
    val footerText: String? = null,
    val showTextInput: String? = null,
    val indentations: List<Int> = emptyList(),
    val capitalize: String? = null,
    private val remotePath: String? = null,
    val remoteCustom: Boolean = false,
) {
    /**
     * True only when showTextInput is non-blank and appears in choices; e.g. showTextInput "Other"
     * with choices ["A","Other"] gives true and otherValueIndex 1.
     */
    val hasOtherValue: Boolean = showTextInput != null && !showTextInput.isBlank() && choices.contains(showTextInput)
    val otherValueKey: String = key + "_other"
    val otherValueIndex: Int = if (showTextInput != null && !showTextInput.isBlank()) choices.indexOf(showTextInput) else -1

    // Labels of the options when there are any, otherwise the plain choices.
    val choicesArray: Array<String>
        get() {
            // Null labels are dropped, so positions here can differ from positions in options.
            return if (options.isNotEmpty()) options.map { it.label }.filterNotNull().toTypedArray() else choices.toTypedArray()
        }

    fun isType(t: String): Boolean {
        return type.equals(t, ignoreCase = true)
    }

    /**
     * Two fields with the same key but different settings compare equal, so sets and maps keep
     * only one per key.
     */
    override fun equals(other: Any?): Boolean {
        return other != null && other is CustomFormFieldDef && key == other.key
    }

    override fun hashCode(): Int {
        return key.hashCode()
    }

    companion object {
        val PARSER: (JSONObject) -> CustomFormFieldDef = CustomFormFieldParser
    }
}
