package app.graphql.adapter

import app.graphql.MarkAllPushMessageRecordsAsReadMutation
import app.graphql.api.Adapter
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter

/**
 * Top-level data of the mark-all-read mutation. Its payload may be null.
 */
object MarkAllReadAdapter : Adapter<MarkAllPushMessageRecordsAsReadMutation.Data> {
  private val FIELD_NAMES = listOf("mark_all_push_message_records_as_read")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      MarkAllPushMessageRecordsAsReadMutation.Data {
    var data: MarkAllPushMessageRecordsAsReadMutation.Payload? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // The property data holds the long wire field. The nullable wrapper keeps a null payload
        // from reaching PushMessageRecordDataAdapter.
        0 -> data = Adapters.nullable(Adapters.wrapped(PushMessageRecordDataAdapter)).fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // There is no !! here, so a missing or null payload still yields a Data object.
    return MarkAllPushMessageRecordsAsReadMutation.Data(
        data = data,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: MarkAllPushMessageRecordsAsReadMutation.Data
  ) {
    writer.name("mark_all_push_message_records_as_read")
    Adapters.nullable(Adapters.wrapped(PushMessageRecordDataAdapter)).toJson(writer,
        customScalarAdapters, value.data)
  }

  const val SIZE_HINT = 8
}
