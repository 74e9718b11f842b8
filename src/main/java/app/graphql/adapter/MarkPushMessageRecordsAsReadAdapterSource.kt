/*
 * Converts the mark-as-read result between JSON and its class. fromJson collects the updated
 * record ids as a list of strings and reads the push_message_record_service object through
 * TypenameFragmentAdapter6, then requires both. toJson writes the same two keys in the same order.
 */
package app.graphql.adapter

import app.graphql.MarkPushMessageRecordsAsReadMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes MarkPushMessageRecordsAsReadMutation.MarkPushMessageRecordsAsRead.
 */
object MarkPushMessageRecordsAsReadAdapterSource : Adapter<MarkPushMessageRecordsAsReadMutation.MarkPushMessageRecordsAsRead> {
  private val RESPONSE_NAMES: List<String> = listOf("updated_push_message_record_ids", "push_message_record_service")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MarkPushMessageRecordsAsReadMutation.MarkPushMessageRecordsAsRead {
    var _updatedPushMessageRecordIds: List<String>? = null
    var _pushMessageRecordService: MarkPushMessageRecordsAsReadMutation.PushMessageRecordService? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // No nullable() wraps this list, unlike the optional fields in other adapters, so both the
        // array and its elements are expected to be non-null strings.
        0 -> _updatedPushMessageRecordIds = StringAdapter.list().fromJson(reader, customScalarAdapters)
        // A buffered read, so TypenameFragmentAdapter6 is given the whole object held in memory.
        1 -> _pushMessageRecordService = TypenameFragmentAdapter6.obj(true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both fields are required: if either key is missing from the response, !! throws
    // NullPointerException instead of building a partial object.
    return MarkPushMessageRecordsAsReadMutation.MarkPushMessageRecordsAsRead(
      updatedPushMessageRecordIds = _updatedPushMessageRecordIds!!,
      pushMessageRecordService = _pushMessageRecordService!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MarkPushMessageRecordsAsReadMutation.MarkPushMessageRecordsAsRead) {
    writer.name("updated_push_message_record_ids")
    StringAdapter.list().toJson(writer, customScalarAdapters, value.updatedPushMessageRecordIds)
    writer.name("push_message_record_service")
    TypenameFragmentAdapter6.obj(true).toJson(writer, customScalarAdapters, value.pushMessageRecordService)
  }
}
