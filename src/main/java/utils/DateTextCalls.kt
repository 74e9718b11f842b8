package utils

import app.drawing.DateUtils2
import app.drawing.parseDateOrNull

/** A server date as the screens show it ("Mar 4, 2024"), or null when the text is no date. */
fun formatDate(value: String?): String? = value.parseDateOrNull()?.let { DateUtils2.formatDate(it) }
