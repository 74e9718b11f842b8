/*
 * Builds PushMessageRecordService by first reading the __typename of an object, then handing the
 * same object, from its start, to InboxCountAdapter for the fragment fields. The two reads must
 * happen in that order on one reader. toJson mirrors this by writing __typename and then the
 * fragment's fields into the same object.
 */
package app.graphql.adapter

import app.graphql.MarkPushMessageRecordsAsReadMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import loan.graphql.InboxCountAdapter

public object TypenameFragmentAdapter6 : Adapter<MarkPushMessageRecordsAsReadMutation.PushMessageRecordService> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MarkPushMessageRecordsAsReadMutation.PushMessageRecordService {
    var __typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Go back to the start of the object so the fragment adapter reads it again
    reader.rewind()

    // The reader passed in must support the rewind above, so this adapter has to be given a
    // buffered reader. __typename is checked with !! only after the fragment has been parsed.
    val pushMessageRecordMetaData = InboxCountAdapter.fromJson(reader, customScalarAdapters)
    val __typename_ = __typename!!
    return MarkPushMessageRecordsAsReadMutation.PushMessageRecordService(
      __typename = __typename_,
      pushMessageRecordMetaData = pushMessageRecordMetaData
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MarkPushMessageRecordsAsReadMutation.PushMessageRecordService) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    // No name is written before this call, so the keys of the fragment land directly beside
    // __typename in the same object.
    InboxCountAdapter.toJson(writer, customScalarAdapters, value.pushMessageRecordMetaData)
  }
}
