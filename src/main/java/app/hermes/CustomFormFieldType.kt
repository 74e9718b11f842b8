package app.hermes

/**
 * Type of one field of a verification order form; the raw values are the field types the custom
 * form code handles (FormFieldValidator, LoanForm).
 */
enum class CustomFormFieldType(val rawValue: String) {
    TEXT("text"),
    CURRENCY("currency"),
    PERCENTAGE("percentage"),
    INTEGER("integer"),
    PHONE("phone"),
    EMAIL("email"),
    ZIP("zip"),
    SSN("ssn"),
    DATE("date"),
    MULTI_CHOICE("multi_choice"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): CustomFormFieldType = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
