/*
 * Reads and writes the AggregatedLoanTask of ActivityFeedMarkLoanTasksCompletedMutation, which has
 * seven snake_case fields. Parsing collects each key by its FIELD_NAMES index and then builds the
 * task, requiring event_id, event_name and should_aggregate. Writing emits all seven keys in list
 * order.
 */
package app.graphql.adapter

import app.graphql.ActivityFeedMarkLoanTasksCompletedMutation.AggregatedLoanTask
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * <p> Parses from the JsonReader a AggregatedLoanTask. </p>
 *
 */
object TaskEventAdapter : Adapter<AggregatedLoanTask> {
  /**
   * The indexes here must match the when branches in fromJson: 0 is total_tasks_count and 6 is
   * should_aggregate.
   */
  private val FIELD_NAMES = listOf("total_tasks_count", "event_id", "event_name", "title", "subtitle", "icon", "should_aggregate")

  /**
   * The reader must already be inside the object, and the loop stops at any selectName result
   * other than 0 through 6.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AggregatedLoanTask {
    var totalTasksCount: Int? = null
    var eventId: String? = null
    var eventName: String? = null
    var title: String? = null
    var subtitle: String? = null
    var icon: String? = null
    var shouldAggregate: Boolean? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> totalTasksCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        1 -> eventId = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> eventName = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> subtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> icon = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> shouldAggregate = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing event_id, event_name or should_aggregate leaves its variable null, and the !! then
    // throws NullPointerException, whereas total_tasks_count, title, subtitle and icon may stay
    // null. For example, {"event_id":"e","event_name":"n","should_aggregate":false} yields a task
    // whose totalTasksCount is null.
    return AggregatedLoanTask(totalTasksCount, eventId!!, eventName!!, title, subtitle, icon, shouldAggregate!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AggregatedLoanTask
  ) {
    // Keys are written in FIELD_NAMES order into an object the caller has opened, and nullable
    // fields are written as JSON null rather than skipped.
    writer.name("total_tasks_count")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.totalTasksCount)
    writer.name("event_id")
    StringAdapter.toJson(writer, customScalarAdapters, value.eventId)
    writer.name("event_name")
    StringAdapter.toJson(writer, customScalarAdapters, value.eventName)
    writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("subtitle")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.subtitle)
    writer.name("icon")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.icon)
    writer.name("should_aggregate")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.shouldAggregate)
  }
}
