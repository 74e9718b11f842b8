/*
 * Helpers for timestamps stored as epoch-millisecond strings.
 */
package app.docs

import app.drawing.formatDate
import java.util.Date

open class TimestampBase {
  /**
   * Null or empty gives an empty string; a non-numeric value prints its trace and formats the
   * current time instead.
   */
  protected fun formatTimestamp(l: String?) = if(l.isNullOrEmpty()) ""
    else
      try {
        formatDate(Date(l.toLong()))
      } catch (e: NumberFormatException) {
        e.printStackTrace()
        formatDate(Date(System.currentTimeMillis()))
      }

  protected fun currentTimestamp() = System.currentTimeMillis().toString()
}
