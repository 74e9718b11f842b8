package textutils

/** Checks on entered text. */
object TextChecks {
    /** Null, empty, or only whitespace. */
    fun isBlank(text: CharSequence?): Boolean = text.isNullOrBlank()
}
