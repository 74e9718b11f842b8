/*
 * Describes one input field of an authentication state and checks a value against it. FieldType is
 * resolved from a JSON string or from its ordinal, and the adapter uses that ordinal as its view
 * type; both lookups fall back to TEXT. validate picks a rule by type and returns the verdict with
 * a message key. isValid stores that message in the mutable error property so it can be shown.
 */
package app.model2

import app.drawing.getBoolean
import app.drawing.getObjectList
import app.drawing.getString as getStringValue
import app.loan2.InputValidator
import org.json.JSONObject

data class AuthenticationField(
    val hint: String = "",
    var error: String = "",
    val type: FieldType = FieldType.getDefault(),
    val key: String = "",
    val value: String = "",
    val required: Boolean = false,
    val matches: String = "",
    val expertChooserKey: String = "",
    val options: List<LabelValueOption>? = null,
    val text: String = ""
) {
    val isRequired: Boolean get() = required

    enum class FieldType {
        TEXT, EMAIL, NAME, PHONE, EXPERT_CHOOSER, PASSWORD, RADIO, INTEGER, SINGLE_CHOICE, AGREEMENT;

        companion object {
            fun getDefault() = TEXT
            // Both the lowercase and the original constant name map to the type
            private val KEY_MAPPING = values()
                .flatMap { listOf(it.name.lowercase() to it, it.name to it) }
                .toMap()

            /**
             * Exact matches only: "email" and "EMAIL" both give EMAIL, but "Email" or an unknown
             * string gives TEXT.
             */
            fun fromKey(key: String) = KEY_MAPPING[key] ?: getDefault()
            /**
             * Out-of-range ordinals, such as the -1 the adapter uses when it has no field, give
             * TEXT.
             */
            fun fromOrdinal(ord: Int) = values().firstOrNull { it.ordinal == ord } ?: getDefault()
        }
    }

    fun validate(value: String?): Pair<Boolean, String> {
        // A null or blank value passes only when the field is not required. For a required field
        // with hint "Name", the input "  " yields false with "res:validation_is_required:Name".
        return if (value == null || value.isBlank())
            !required to "res:validation_is_required:$hint"
        else when {
            // Non-blank values are checked by type. Types without a branch here, such as TEXT,
            // NAME, PASSWORD or SINGLE_CHOICE, accept anything.
            type === FieldType.EMAIL -> InputValidator.isValidEmail(value) to "res:validations_email"
            type === FieldType.PHONE -> InputValidator.isValidPhone(value) to "res:validations_phone"
            // The value must equal the display label of one of the options. With no options it
            // always fails.
            type === FieldType.RADIO -> (options?.find { it.label == value } != null) to "res:validations_radio"
            // This passes when the field is not required or the value is "true" in any letter
            // case. "yes" fails a required agreement.
            type === FieldType.AGREEMENT -> (!required || value.toBoolean()) to "res:validations_agreement"
            // Only values that fit in an Int pass: "12" passes, but "3.5" or a number beyond Int
            // range fails.
            type === FieldType.INTEGER -> (value.toIntOrNull() != null) to "res:validations_integer"
            else -> true to ""
        }
    }

    /**
     * Each call overwrites error, clearing it on success, so the last validation decides what is
     * shown.
     */
    fun isValid(value: String?) = validate(value).let { (valid, err) ->
        if (!valid)
            error = err
        else
            error = ""

        valid
    }

    companion object {
        val PARSER = { it: JSONObject ->
            AuthenticationField(
                hint = it.getStringValue("hint"),
                error = it.getStringValue("error"),
                type = FieldType.fromKey(it.getStringValue("type")),
                key = it.getStringValue("key"),
                value = it.getStringValue("value"),
                required = it.getBoolean("required", false),
                matches = it.getStringValue("matches"),
                expertChooserKey = it.getStringValue("expert_chooser_key"),
                options = it.getObjectList("options", LabelValueOption.parser),
                text = it.getStringValue("text")
            )
        }
    }
}
