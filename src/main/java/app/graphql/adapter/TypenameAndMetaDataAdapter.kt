/*
 * Reads the service result of the mark-all-push-messages-read mutation as a __typename string plus
 * a PushMessageRecordMetaData fragment. InboxCountAdapter parses that fragment from the same JSON
 * object, and writing puts both back into one object.
 */
package app.graphql.adapter

import app.graphql.MarkAllPushMessageRecordsAsReadMutation.PushMessageRecordService
import loan.graphql.InboxCountAdapter
import loan.graphql.PushMessageRecordMetaData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameAndMetaDataAdapter :
    Adapter<PushMessageRecordService> {
    private val RESPONSE_KEYS = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): PushMessageRecordService {
        var typename: String? = null
        var pushMessageRecordMetaData: PushMessageRecordMetaData? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_KEYS)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> {
                    // Go back to the start of the object so the fragment adapter reads it in full
                    reader.rewind()
                    // Once InboxCountAdapter has read the whole object there is nothing left for
                    // this loop, so it breaks straight after.
                    pushMessageRecordMetaData = InboxCountAdapter.fromJson(reader, customScalarAdapters)
                    break@loop
                }
            }
        }
        // If __typename never appeared, the else branch still runs the fragment read, but the !!
        // on typename then throws a NullPointerException.
        return PushMessageRecordService(
            typename!!,
            pushMessageRecordMetaData!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PushMessageRecordService,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // No name is written before the fragment because InboxCountAdapter writes its own fields
        // into the same object that received __typename.
        InboxCountAdapter.toJson(writer, customScalarAdapters, value.pushMessageRecordMetaData)

    }
}
