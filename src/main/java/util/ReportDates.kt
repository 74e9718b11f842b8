package util

import app.drawing.DateUtils2
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The date in a report's date text, or null when it doesn't parse. */
fun parseDate(value: String?): Date? = DateUtils2.parseDate(value)

/** A list's month header for [date], e.g. "March 2024"; "" for no date. */
fun formatDateHeader(date: Date?): String =
    date?.let { SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(it) } ?: ""
