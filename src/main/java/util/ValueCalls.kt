package util

/** A value the loan form's web page reported, or null when it is missing or blank. */
fun normalizeValue(value: String?): String? = if (value.isNullOrBlank()) null else value
