/*
 * Maps the payload of MarkPushMessageRecordsAsReadMutation, whose single key
 * mark_push_message_records_as_read holds a nested object or null.
 * MarkPushMessageRecordsAsReadAdapterSource reads and writes that object, wrapped by
 * obj().nullable().
 */
package app.graphql.adapter

import app.graphql.MarkPushMessageRecordsAsReadMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object MarkPushMessageRecordsAsReadAdapter : Adapter<MarkPushMessageRecordsAsReadMutation.Data>
    {
  private val RESPONSE_NAMES: List<String> =
      listOf("mark_push_message_records_as_read")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      MarkPushMessageRecordsAsReadMutation.Data {
    var markPushMessageRecordsAsRead: MarkPushMessageRecordsAsReadMutation.MarkPushMessageRecordsAsRead?
        = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj() makes the nested adapter work inside the key's own JSON object, and nullable()
        // turns a JSON null into null. An absent key also leaves null, so both cases give a Data
        // with a null field.
        0 -> markPushMessageRecordsAsRead =
            MarkPushMessageRecordsAsReadAdapterSource.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return MarkPushMessageRecordsAsReadMutation.Data(
        markPushMessageRecordsAsRead = markPushMessageRecordsAsRead
    )
  }

  /**
   * Always writes the key, as JSON null when the value is null.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MarkPushMessageRecordsAsReadMutation.Data,
  ) {
    writer.name("mark_push_message_records_as_read")
    MarkPushMessageRecordsAsReadAdapterSource.obj().nullable().toJson(writer, customScalarAdapters, value.markPushMessageRecordsAsRead)
  }
}
