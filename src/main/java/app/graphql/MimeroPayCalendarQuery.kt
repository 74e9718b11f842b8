/*
 * Describes a GraphQL query with no variables that lists pay calendars, each with an ID, a name,
 * and default and active flags. WarePayCalendarAdapter parses the reply into Data. Because no
 * value varies between instances, every instance equals every other.
 */
package app.graphql

import app.graphql.adapter.WarePayCalendarAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class MimeroPayCalendarQuery : Query<MimeroPayCalendarQuery.Data> {
  override fun id(): String = "1fad4196242a9b248a4582122d3070877459f8ff71b8170e13a3d055ab2934b7"

  override fun name(): String = "MimeroPayCalendar"

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")

  override fun document(): String = document

  /**
   * Left empty because the document declares no variables, so there is nothing to write.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  override fun adapter(): Adapter<MimeroPayCalendarQuery.Data> = WarePayCalendarAdapter.obj()

  // The query has no variables, so all instances are equal.
  override fun equals(other: Any?): Boolean = other != null && other::class == MimeroPayCalendarQuery::class

  /**
   * Based on the class alone, so every instance hashes alike, as the class-based equals requires.
   */
  override fun hashCode(): Int = MimeroPayCalendarQuery::class.hashCode()

  /**
   * Filled from the lbaWarePayCalendar field; both the list and each of its entries may be null.
   */
  data class Data(
    val payCalendars: List<PayCalendar?>?,
  ) : Query.Data {
    override fun toString(): String = "Data(lbaWarePayCalendar=$payCalendars)"
  }

  /**
   * Every field is nullable, so a missing isDefault or isActive arrives as null, not false.
   */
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
