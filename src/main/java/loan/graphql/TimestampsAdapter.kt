/*
 * Converts between JSON and a CompleteActivityDetails.OnLoanTask holding a task guid and three
 * timestamps. Both directions convert dates through the Date adapter that customScalarAdapters
 * holds for Iso8601DateTimeTypes.dateTimeType, so that adapter must be registered before either
 * method runs. guid and created_at are required, while viewed_at and completed_at go through
 * nullable() and may be JSON null.
 */
package loan.graphql

import app.hermes.Iso8601DateTimeTypes
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import java.util.Date

object TimestampsAdapter: Adapter<CompleteActivityDetails.OnLoanTask> {
    
  /**
   * The order here must match branches 0 to 3 in fromJson, because selectName returns the position
   * of the matched name.
   */
  private val RESPONSE_NAMES = listOf("guid",
      "created_at",
      "viewed_at",
      "completed_at")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompleteActivityDetails.OnLoanTask {
    var guid: String? = null
    var createdAt: Date? = null
    var viewedAt: Date? = null
    var completedAt: Date? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
        // created_at uses the plain scalar adapter, not nullable(), because the model field is
        // non-null.
        1 -> createdAt = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).fromJson(reader, customScalarAdapters)
        2 -> viewedAt = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).nullable().fromJson(reader, customScalarAdapters)
        3 -> completedAt = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // !! throws NullPointerException when guid or created_at never appeared in the object;
    // viewed_at and completed_at simply stay null if absent.
    return CompleteActivityDetails.OnLoanTask(
      guid = guid!!,
      created_at = createdAt!!,
      viewed_at = viewedAt,
      completed_at = completedAt
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CompleteActivityDetails.OnLoanTask
  ) {
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    writer.name("created_at")
    customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).toJson(writer, customScalarAdapters, value.created_at)
    writer.name("viewed_at")
    // nullable() writes JSON null for a missing timestamp, so a task not yet viewed or completed
    // still emits viewed_at and completed_at with null values.
    customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).nullable().toJson(writer, customScalarAdapters, value.viewed_at)
    writer.name("completed_at")
    customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).nullable().toJson(writer, customScalarAdapters, value.completed_at)
  }
}
