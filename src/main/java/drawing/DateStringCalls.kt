package drawing

import app.drawing.DateUtils2
import java.util.Date

/** A date as text ("MMM d, yyyy"); no date gives empty text. */
fun Date?.toDateString(): String = if (this == null) "" else DateUtils2.formatDate(this)
