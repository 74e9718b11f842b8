package app.graphql

import app.graphql.adapter.WarePayCalendarAdapter
import i6.b_2
import i6.d
import i6.e0_2
import i6.i0_2
import i6.p_2
import m6.g_2

/**
 * Query with no variables, returning every pay calendar.
 */
class MimeroPayCalendarQuery : i0_2<MimeroPayCalendarQuery.Data> {
  override fun id(): String = "1fad4196242a9b248a4582122d3070877459f8ff71b8170e13a3d055ab2934b7"

  override fun name(): String = "MimeroPayCalendar"

  override fun c(): String = document

  /**
   * Writes nothing because the document declares no variables.
   */
  override fun a(writer: g_2, customScalarAdapters: p_2) {
  }

  override fun b(): b_2<MimeroPayCalendarQuery.Data> = d(WarePayCalendarAdapter)

  // The query has no variables, so all instances are equal.
  override fun equals(other: Any?): Boolean = other != null && other::class == MimeroPayCalendarQuery::class

  /**
   * The hash is constant across instances, so every pair that equals reports equal also hashes
   * alike.
   */
  override fun hashCode(): Int = MimeroPayCalendarQuery::class.hashCode()

  /**
   * A null list is not the same as an empty one, and each calendar field may also be null.
   */
  data class Data(val lbaWarePayCalendar: List<PayCalendar>?) : e0_2.a_2 {
    override fun toString(): String = "Data(lbaWarePayCalendar=$lbaWarePayCalendar)"
  }

  data class PayCalendar(
    val payCalendarID: Int?,
    val calendarName: String?,
    val isDefault: Boolean?,
    val isActive: Boolean?,
  ) {
    override fun toString(): String = "LbaWarePayCalendar(payCalendarID=$payCalendarID, calendarName=$calendarName, isDefault=$isDefault, isActive=$isActive)"
  }

  companion object {
    val document: String
      get() = "query MimeroPayCalendar { lbaWarePayCalendar { payCalendarID calendarName isDefault isActive } }"
  }
}
