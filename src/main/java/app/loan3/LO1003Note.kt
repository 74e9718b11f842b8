package app.loan3

import java.util.Date

/**
 * Two notes are equal only when both text and date match.
 */
data class LO1003Note(
    val note: String,
    val updatedDate: Date
)
