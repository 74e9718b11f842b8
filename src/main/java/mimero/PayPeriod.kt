/*
 * Identifies a pay period by an optional date, an optional calendar id and an integer offset that
 * ScreenState adjusts.
 */
package mimero

import java.util.Date

import app.drawing.DateUtils2

public data class PayPeriod(
  public val date: Date?,
  public val payCalendarID: Int? = null,
  public val payDateOffset: Int = 0
) {

  public override fun toString(): String {
    return "MimeroPayPeriod(date=$date, payCalendarID=$payCalendarID, payDateOffset=$payDateOffset)"
  }

  public companion object {

    /**
     * DateUtils2.currentDate() runs once, when the companion object is initialised, not on each
     * read of initial.
     */
    public val initial: PayPeriod = PayPeriod(
      date = DateUtils2.currentDate()
    )
  }
}
