package app.drawing

import java.util.Date

/** A date as the screens show it ("MMM d, yyyy"); no date shows as empty text. */
fun Date?.toDisplayDate(): String = if (this == null) "" else DateUtils2.formatDate(this)
