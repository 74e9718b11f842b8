package loan.graphql

import app.hermes.Iso8601DateTimeTypes
import i6.Adapter
import i6.Adapters
import i6.CustomScalarAdapters
import i6.nullable
import m6.JsonReader
import m6.JsonWriter
import java.util.Date

object AppraisalHistoryAdapter : Adapter<CompleteActivityDetails.Node> {
  /**
   * Keys are snake_case here. The list order is the index matched by the branches below: 0 is
   * appraisal_history_guid and 6 is image_url.
   */
  private val RESPONSE_NAMES = listOf("appraisal_history_guid", "servicer_read", "event_ts",
      "status", "status_description", "viewable", "image_url")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CompleteActivityDetails.Node {
    var appraisalHistoryGuid: String? = null
    var servicerRead: Boolean? = null
    var eventTs: Date? = null
    var status: String? = null
    var statusDescription: String? = null
    var viewable: Boolean? = null
    var imageUrl: String? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> appraisalHistoryGuid = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> servicerRead = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
        // event_ts is decoded by the custom scalar adapter registered for
        // Iso8601DateTimeTypes.type. Wrapping it in nullable() turns a JSON null into a null Date.
        2 -> eventTs = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.type)
            .nullable().fromJson(reader, customScalarAdapters)
        3 -> status = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> statusDescription = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // viewable is read as Boolean? while servicer_read above is read as a plain Boolean, so
        // only viewable may be null.
        5 -> viewable = Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        6 -> imageUrl = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // Only appraisalHistoryGuid and servicerRead are required; the !! throws NullPointerException
    // if either key never appeared.
    return CompleteActivityDetails.Node(
      appraisalHistoryGuid = appraisalHistoryGuid!!,
      servicerRead = servicerRead!!,
      eventTs = eventTs,
      status = status,
      statusDescription = statusDescription,
      viewable = viewable,
      imageUrl = imageUrl
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CompleteActivityDetails.Node
  ) {
    writer.name("appraisal_history_guid")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.appraisalHistoryGuid)
    writer.name("servicer_read")
    Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.servicerRead)
    writer.name("event_ts")
    // The same registered adapter is used for writing, so the timestamp format round-trips with
    // fromJson.
    customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.type).nullable().toJson(writer,
        customScalarAdapters, value.eventTs)
    writer.name("status")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.status)
    writer.name("status_description")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.statusDescription)
    writer.name("viewable")
    Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.viewable)
    writer.name("image_url")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)
  }

}
