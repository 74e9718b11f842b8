/*
 * Immutable state for a payroll screen, where every method returns a copy with its change applied.
 * A load starts with startLoading or reset, which clear draw and held and set payrollLoading.
 * withNetPay, withDraw and withHeld then fill in results in any order, and payrollLoading stays
 * true while isLoading still finds any of the three missing. Either error ends loading at once and
 * swaps in MimeroNetPay.empty.
 */
package mimero

import java.util.Date

public data class ScreenState(
  public val payPeriod: PayPeriod = PayPeriod(date = null),
  public val payCalendars: List<PayCalendar> = listOf(PayCalendar.allCalendar),
  public val netPay: MimeroNetPay = MimeroNetPay.empty,
  public val draw: MimeroDraw? = null,
  public val held: MimeroHeld? = null,
  public val payrollLoading: Boolean = true,
  public val isAccountError: Boolean = false,
  public val isNetworkError: Boolean = false,
) {

  /**
   * Only the offset moves and the date is kept. For example, an offset of 2 with numToAddToOffset
   * -3 gives -1.
   */
  public fun shiftPayPeriod(numToAddToOffset: Int): ScreenState {
    return copy(
      payPeriod = payPeriod.copy(
        payDateOffset = payPeriod.payDateOffset + numToAddToOffset
      )
    )
  }

  public fun withAccountError(): ScreenState {
    return copy(
      netPay = MimeroNetPay.empty,
      payrollLoading = false,
      isAccountError = true,
    )
  }

  public fun withDate(newDate: Date): ScreenState {
    return copy(
      payPeriod = payPeriod.copy(date = newDate)
    )
  }

  /**
   * isLoading counts draw as done but still checks net pay and held from this state. For example,
   * if held is null, the result stays loading.
   */
  public fun withDraw(newDraw: MimeroDraw): ScreenState {
    return copy(
      draw = newDraw,
      payrollLoading = isLoading(drawLoading = false)
    )
  }

  public fun withHeld(newHeld: MimeroHeld): ScreenState {
    return copy(
      held = newHeld,
      payrollLoading = isLoading(heldLoading = false)
    )
  }

  /**
   * Unlike startLoading, this also clears the period's date, while the calendar id and offset are
   * kept.
   */
  public fun reset(): ScreenState {
    return copy(
      payPeriod = payPeriod.copy(date = null),
      netPay = MimeroNetPay.default,
      draw = null,
      held = null,
      payrollLoading = true,
      isAccountError = false,
      isNetworkError = false,
    )
  }

  /**
   * Passing netPayLoading = false skips any check of newPayroll's totals, so only draw and held
   * decide loading.
   */
  public fun withNetPay(newPayroll: MimeroNetPay): ScreenState {
    return copy(
      netPay = newPayroll,
      payrollLoading = isLoading(netPayLoading = false)
    )
  }

  /**
   * Sets only the network flag, so an account error flag that is already set stays set.
   */
  public fun withNetworkError(): ScreenState {
    return copy(
      netPay = MimeroNetPay.empty,
      payrollLoading = false,
      isNetworkError = true,
    )
  }

  public fun withCalendarID(newCalendarID: Int): ScreenState {
    // Selecting the current id returns this unchanged, keeping date and offset. A different id
    // clears the date and resets the offset to 0.
    return if (payPeriod.payCalendarID == null || payPeriod.payCalendarID != newCalendarID) {
      copy(
        payPeriod = payPeriod.copy(
          date = null,
          payCalendarID = newCalendarID,
          payDateOffset = 0,
        )
      )
    } else {
      this
    }
  }

  /**
   * Keeps payPeriod, including its date, and clears everything else that reset clears.
   */
  public fun startLoading(): ScreenState {
    return copy(
      netPay = MimeroNetPay.default,
      draw = null,
      held = null,
      payrollLoading = true,
      isAccountError = false,
      isNetworkError = false,
    )
  }

  public fun withCalendars(newCalendars: List<PayCalendar>): ScreenState {
    return copy(
      payCalendars = newCalendars
    )
  }

  /**
   * Each default is read from the current state, so a caller overrides only the part it has just
   * supplied. Net pay counts as loading while totalCompensation is null.
   */
  private fun isLoading(
    netPayLoading: Boolean = netPay.netPaySummary.totalCompensation == null,
    drawLoading: Boolean = draw == null,
    heldLoading: Boolean = held == null,
  ): Boolean = netPayLoading || drawLoading || heldLoading

  public override fun toString(): String {
    return "MimeroScreenState(payPeriod=$payPeriod, payCalendars=$payCalendars, netPay=$netPay, draw=$draw, held=$held, payrollLoading=$payrollLoading, isAccountError=$isAccountError, isNetworkError=$isNetworkError)"
  }

  public companion object {

    /**
     * Uses MimeroNetPay.default, whereas the constructor default is MimeroNetPay.empty.
     */
    public val initial: ScreenState = ScreenState(
      payPeriod = PayPeriod(date = null),
      netPay = MimeroNetPay.default,
    )
  }
}
