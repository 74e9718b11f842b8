/*
 * Turns status text into a document status. Display labels are checked first, by substring or
 * exact match, then a key lookup that ignores case; null gives UNDEFINED.
 */
package app.loan

import java.util.Locale

enum class DocStatus(val key: String) {
    INCOMPLETE("incomplete"),
    COMPLETE("complete"),
    PROCESSING("processing"),
    REJECTED("rejected"),
    UNDEFINED("");

    companion object {
        /**
         * Built once from every constant, keyed by its key lowercased with the default locale.
         */
        private val mappedValues = DocStatus.values().associate { it.key.lowercase(Locale.getDefault()) to it }

        // Display labels are matched first, then the keys ignoring case
        fun fromString(key: String?): DocStatus? {
            if (key == null) {
                return UNDEFINED
            } else if (key.contains("Rejected")) {
                return REJECTED
            } else if (key.contains("Uploads")) {
                return INCOMPLETE
            } else if (key == "Get Started") {
                return INCOMPLETE
            } else if (key == "Completed") {
                return COMPLETE
            } else {
                // For example "PROCESSING" lowercases to "processing" and matches; unmatched text
                // returns null, so callers add their own fallback.
                return mappedValues[key.lowercase(Locale.getDefault())]
            }
        }
    }
}
