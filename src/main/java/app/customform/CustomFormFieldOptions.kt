/*
 * A label/value pair for one field option, built from JSON by the parser exposed as PARSER.
 */
package app.customform

import org.json.JSONObject

data class CustomFormFieldOptions(
    val label: String?,
    val value: String?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomFormFieldOptions) return false

        if (label != other.label) return false
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        // Nulls hash as 0, so an option with both parts null hashes to 0.
        var result = label?.hashCode() ?: 0
        result = 31 * result + (value?.hashCode() ?: 0)
        return result
    }

    companion object {
        val PARSER: (JSONObject) -> CustomFormFieldOptions = CustomFormFieldOptionsParser
    }
}
