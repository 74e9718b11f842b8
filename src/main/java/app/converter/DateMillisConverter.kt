/*
 * Converts between Date and epoch milliseconds, passing null through unchanged both ways.
 */
package app.converter

import java.util.Date

class DateMillisConverter {
    companion object {
        @JvmStatic
        fun toMillis(date: Date?): Long? = date?.time

        @JvmStatic
        fun toDate(millis: Long?): Date? = millis?.let { Date(it) }
    }
}
