/*
 * Pairs a note's text with the date it was last updated.
 */
package app.loan3

import java.util.Date

data class LoNote(
    val note: String,
    val updatedDate: Date
)
