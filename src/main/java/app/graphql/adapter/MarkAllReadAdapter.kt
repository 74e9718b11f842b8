/*
 * Maps the data root of the mark-all-push-message-records-as-read mutation to and from JSON. The
 * payload sits under a snake_case key but is stored in the Kotlin property data. That key string
 * appears both in FIELD_NAMES and in toJson, and the two must stay equal for a written value to
 * read back.
 */
package app.graphql.adapter

import app.graphql.MarkAllPushMessageRecordsAsReadMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object MarkAllReadAdapter : Adapter<MarkAllPushMessageRecordsAsReadMutation.Data> {
  private val FIELD_NAMES = listOf("mark_all_push_message_records_as_read")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      MarkAllPushMessageRecordsAsReadMutation.Data {
    var data: MarkAllPushMessageRecordsAsReadMutation.MarkAllPushMessageRecordsAsReadPayload? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // The payload is optional: a null or missing key leaves data null, and the result is still
        // built.
        0 -> data = PushMessageRecordDataAdapter.obj().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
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
    PushMessageRecordDataAdapter.obj().nullable().toJson(writer,
        customScalarAdapters, value.data)
  }

  const val SIZE_HINT = 8
}
