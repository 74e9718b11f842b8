/*
 * Reads and writes the push message record service node as its __typename and a metadata fragment
 * model, with InboxCountAdapter owning the fragment's fields in both directions. Both reads share
 * one JSON object, so fromJson must finish the __typename scan before it hands the reader over.
 */
package app.graphql.adapter

import app.graphql.PushMessageRecordMetaDataQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import loan.graphql.InboxCountAdapter

/**
 * push_message_record_service of pushMessageRecordMetaData: `{ __typename
 * ...PushMessageRecordMetaData }`. After __typename the reader rewinds and InboxCountAdapter reads
 * the fragment's fields from the same object, so the caller must buffer it (obj(true)).
 */
object TypenameNodeAdapter2 : Adapter<PushMessageRecordMetaDataQuery.PushMessageRecordService> {
  /**
   * Because this list holds only __typename, this pass picks up nothing else; the fragment's
   * fields are read on the second pass.
   */
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): PushMessageRecordMetaDataQuery.PushMessageRecordService {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    reader.rewind()
    val metaData = InboxCountAdapter.fromJson(reader, customScalarAdapters)
    // If __typename never appeared, typename!! throws a NullPointerException and no service object
    // is built.
    return PushMessageRecordMetaDataQuery.PushMessageRecordService(
      __typename = typename!!,
      pushMessageRecordMetaData = metaData
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: PushMessageRecordMetaDataQuery.PushMessageRecordService
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The fragment writes its fields directly into the object that already holds __typename, with
    // no nested key.
    InboxCountAdapter.toJson(writer, customScalarAdapters, value.pushMessageRecordMetaData)
  }
}
