/*
 * Maps a CompleteActivityDetails.Node to and from a flat JSON object of appraisal history fields.
 * fromJson stores each matched field in a local and then builds the Node, while toJson writes the
 * same seven names in list order. event_ts goes through the adapter that customScalarAdapters
 * holds for Iso8601DateTimeTypes.dateTimeType, so that adapter must be registered for both reading
 * and writing.
 */
package loan.graphql

import app.hermes.Iso8601DateTimeTypes
import java.util.Date
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable

object AppraisalHistoryAdapter : Adapter<CompleteActivityDetails.Node> {
  /**
   * Each name's position is the index that the when in fromJson matches on, so "status" is 3.
   * Reordering this list means renumbering the branches.
   */
  private val RESPONSE_NAMES = listOf("appraisal_history_guid", "servicer_read", "event_ts",
      "status", "status_description", "viewable", "image_url")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CompleteActivityDetails.Node {
    // Every local starts as null, so a field missing from the JSON is still null after the loop.
    var appraisalHistoryGuid: String? = null
    var servicerRead: Boolean? = null
    var eventTs: Date? = null
    var status: String? = null
    var statusDescription: String? = null
    var viewable: Boolean? = null
    var imageUrl: String? = null
    loop@ while (true) {
      // Fields may arrive in any order. The loop ends on the first result outside 0..6.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> appraisalHistoryGuid = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> servicerRead = BooleanAdapter.fromJson(reader, customScalarAdapters)
        // event_ts is decoded by the custom scalar adapter registered for
        // Iso8601DateTimeTypes.dateTimeType. Wrapping it in nullable() turns a JSON null into a null Date.
        2 -> eventTs = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType)
            .nullable().fromJson(reader, customScalarAdapters)
        3 -> status = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> statusDescription = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> viewable = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        6 -> imageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // appraisal_history_guid and servicer_read are required, so the !! throws NullPointerException
    // if either was absent. The other five fields may stay null.
    return CompleteActivityDetails.Node(
      appraisal_history_guid = appraisalHistoryGuid!!,
      servicer_read = servicerRead!!,
      event_ts = eventTs,
      status = status,
      status_description = statusDescription,
      viewable = viewable,
      image_url = imageUrl
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CompleteActivityDetails.Node
  ) {
    // Names and values are written into an object the caller has already begun, since no
    // beginObject or endObject is called here.
    writer.name("appraisal_history_guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.appraisal_history_guid)
    writer.name("servicer_read")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.servicer_read)
    writer.name("event_ts")
    // This uses the same nullable wrapper as fromJson, so a null event_ts is written as JSON null.
    customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).nullable().toJson(writer,
        customScalarAdapters, value.event_ts)
    writer.name("status")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.status)
    writer.name("status_description")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.status_description)
    writer.name("viewable")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.viewable)
    writer.name("image_url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.image_url)
  }

}
