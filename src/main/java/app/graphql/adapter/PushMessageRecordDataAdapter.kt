/*
 * Converts MarkAllPushMessageRecordsAsReadPayload to and from JSON with two required fields. One
 * is a list of record id strings; the other is a push_message_record_service object handled by
 * TypenameAndMetaDataAdapter, imported under the alias TypenameAndLcDataAdapter. Fields are
 * matched by name when read and are written in the order of RESPONSE_KEYS.
 */
package app.graphql.adapter

import app.graphql.MarkAllPushMessageRecordsAsReadMutation.MarkAllPushMessageRecordsAsReadPayload
import app.graphql.MarkAllPushMessageRecordsAsReadMutation.PushMessageRecordService
import app.graphql.adapter.TypenameAndMetaDataAdapter as TypenameAndLcDataAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object PushMessageRecordDataAdapter : Adapter<MarkAllPushMessageRecordsAsReadPayload> {
    /**
     * The position of each name in this list is its branch number in fromJson, so reordering the
     * list requires renumbering the when branches.
     */
    private val RESPONSE_KEYS = listOf("updated_push_message_record_ids", "push_message_record_service")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MarkAllPushMessageRecordsAsReadPayload {
        var updatedPushMessageRecordIds: List<String>? = null
        var pushMessageRecordService: PushMessageRecordService? = null
        while (true) {
            when (reader.selectName(RESPONSE_KEYS)) {
                // Neither the list nor its strings are wrapped in nullable(), so the array and
                // each id in it must be non-null.
                0 -> updatedPushMessageRecordIds = StringAdapter.list().fromJson(reader, customScalarAdapters)
                // obj(true) selects the buffered form of the object wrapper, and toJson uses the
                // same form.
                1 -> pushMessageRecordService = TypenameAndLcDataAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing key leaves its variable null, and the !! then throws NullPointerException, so
        // both fields are required for a read to succeed.
        return MarkAllPushMessageRecordsAsReadPayload(
            updatedPushMessageRecordIds = updatedPushMessageRecordIds!!,
            pushMessageRecordService = pushMessageRecordService!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MarkAllPushMessageRecordsAsReadPayload) {
        writer.name("updated_push_message_record_ids")
        StringAdapter.list().toJson(writer, customScalarAdapters, value.updatedPushMessageRecordIds)
        writer.name("push_message_record_service")
        TypenameAndLcDataAdapter.obj(true).toJson(writer, customScalarAdapters, value.pushMessageRecordService)
    }

}
