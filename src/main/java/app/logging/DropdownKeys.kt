package app.logging

/**
 * Annotation to indicate a string field is a dropdown ID.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class DropdownKey {
    companion object {
        /**
         * The index is appended as-is, so 2 gives "HOME_welcome_dropdown2".
         */
        fun dropdownKey(index: Int): String = "HOME_welcome_dropdown$index"
    }
}
