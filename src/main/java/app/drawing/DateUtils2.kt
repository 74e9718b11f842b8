/*
 * Turns dates into display text and back. toDate accepts a Date, Calendar, epoch-millisecond Long
 * or text, and format then writes it with a pattern in the device locale, returning "" when
 * nothing usable comes in. Parsing uses the shared parseFormats list, and the day checks compare
 * calendar days in the device time zone.
 */
package app.drawing

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Date parsing and display formats shared by the app. */
object DateUtils2 {
    /**
     * Locale.US keeps month names and digits fixed for parsing, and the UTC zone makes a pattern
     * without an offset read its time as UTC.
     */
    private fun utc(pattern: String) =
        SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }

    /** The formats parseDateOrNull tries, in order; each is locked while in use. */
    private val parseFormats: List<DateFormat> = listOf(
        utc("yyyy-MM-dd'T'HH:mm:ss.SSSXXX"),
        utc("yyyy-MM-dd'T'HH:mm:ssXXX"),
        utc("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"),
        utc("yyyy-MM-dd'T'HH:mm:ss'Z'"),
        utc("yyyy-MM-dd'T'HH:mm:ss"),
        utc("yyyy-MM-dd HH:mm:ss"),
        SimpleDateFormat("yyyy-MM-dd", Locale.US),
        SimpleDateFormat("MM/dd/yyyy", Locale.US),
    )

    fun formats(): List<DateFormat> = parseFormats

    /**
     * Any other type is parsed from its toString(), so text that no format matches gives null and
     * then empty display text.
     */
    private fun toDate(value: Any?): Date? = when (value) {
        is Date -> value
        is Calendar -> value.time
        is Long -> Date(value)
        null -> null
        else -> value.toString().parseDateOrNull()
    }

    /**
     * A new SimpleDateFormat is made on each call, so no formatter is shared between threads. It
     * uses the default locale and the default time zone.
     */
    private fun format(value: Any?, pattern: String): String =
        toDate(value)?.let { SimpleDateFormat(pattern, Locale.getDefault()).format(it) } ?: ""

    fun parseDate(value: String?): Date? = value.parseDateOrNull()

    fun formatDate(value: Any?): String = format(value, "MMM d, yyyy")
    fun formatDateShort(value: Any?): String = format(value, "MM/dd/yyyy")
    fun formatLong(value: Any?): String = format(value, "MMMM d, yyyy")
    fun formatDisplayDate(value: Any?): String = format(value, "MMMM d, yyyy")
    fun formatDateTime(value: Any?): String = format(value, "MMM d, yyyy h:mm a")
    fun formatTimestamp(value: Any?): String = format(value, "MMM d, yyyy h:mm a")

    fun now(): Date = Date()
    fun currentDate(): Date = Date()

    /** The current moment, read through a Calendar; [field] is the Calendar unit callers count in. */
    fun createDate(field: Int = Calendar.DATE): Date = Calendar.getInstance().apply { add(field, 0) }.time

    /**
     * Year and day of year are compared rather than elapsed time, so a moment late on one day and
     * a moment early the next count as different days.
     */
    private fun isSameDay(a: Date, b: Date): Boolean {
        val ca = Calendar.getInstance().apply { time = a }
        val cb = Calendar.getInstance().apply { time = b }
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR) && ca.get(Calendar.DAY_OF_YEAR) == cb.get(Calendar.DAY_OF_YEAR)
    }

    fun isToday(date: Date?): Boolean = date != null && isSameDay(date, Date())

    fun isYesterday(date: Date?): Boolean {
        if (date == null) return false
        // Calendar.add rolls over month and year, so on the first of January "yesterday" is the
        // last day of the previous year.
        val yesterday = Calendar.getInstance().apply { add(Calendar.DATE, -1) }.time
        return isSameDay(date, yesterday)
    }
}
