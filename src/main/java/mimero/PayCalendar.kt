/*
 * Describes a pay calendar by id, name and active and default flags, with equality over all four
 * fields. The companion supplies an "All" entry, which ScreenState uses as its default calendar
 * list.
 */
package mimero

public class PayCalendar(
  public val payCalendarID: Int,
  public val calendarName: String,
  public val isActive: Boolean,
  public val isDefault: Boolean,
) {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PayCalendar) return false

    if (payCalendarID != other.payCalendarID) return false
    if (calendarName != other.calendarName) return false
    if (isActive != other.isActive) return false
    if (isDefault != other.isDefault) return false

    return true
  }

  /**
   * Folds the four fields with the multiplier 31, mapping each boolean to 1 or 0, so calendars
   * that are equal under equals give the same hash.
   */
  override fun hashCode(): Int {
    var result = payCalendarID.hashCode()
    result = 31 * result + calendarName.hashCode()
    result = 31 * result + (if (isActive) 1 else 0)
    result = 31 * result + (if (isDefault) 1 else 0)
    return result
  }

  public override fun toString(): String {
    return "MimeroPayCalendar(payCalendarID=$payCalendarID, calendarName=$calendarName, isActive=$isActive, isDefault=$isDefault)"
  }

  public companion object {

    /**
     * Active but not default, with id 0. Any calendar built with the same four values compares
     * equal to it.
     */
    public val allCalendar: PayCalendar = PayCalendar(
      payCalendarID = 0,
      calendarName = "All",
      isActive = true,
      isDefault = false,
    )
  }
}
