/*
 * Parses date strings that may be null by trying each DateUtils2 format in turn, then passes the
 * result to the DateUtils2 formatting helpers. Parsing falls back to null, or to the current time
 * in parseDateOrNow.
 */
package app.drawing

import java.util.Date

fun String?.parseDateOrNull(): Date? {
    val dateStr = this
    // Null, empty or whitespace-only input returns null without touching any format.
    if (dateStr.isNullOrBlank()) return null

    var result: Date? = null

    DateUtils2.formats().forEach { format ->
        if (result == null) synchronized(format) {
            try {
                result = format.parse(dateStr)
            } catch (e: Exception) {
                // not in this format, try the next one
            }
        }
    }

    return result
}

fun String?.parseDateOrNow(): Date =
    parseDateOrNull() ?: Date(System.currentTimeMillis())

fun String?.formatDateString() = DateUtils2.formatDate(this.parseDateOrNull())

fun String?.formatDateTimeString() = DateUtils2.formatDateTime(this.parseDateOrNull())

fun String?.formatDateLong() = DateUtils2.formatLong(this.parseDateOrNull())
