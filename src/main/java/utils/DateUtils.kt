package utils

import app.drawing.formatServerDate
import java.util.Date

/** Timestamps kept as text in the loan records. */
object DateUtils {
    /** A date as the server writes it (ISO 8601 in UTC); text is kept as it is; nothing is "". */
    fun format(value: Any?): String = when (value) {
        null -> ""
        is Date -> value.formatServerDate()
        else -> value.toString()
    }
}
