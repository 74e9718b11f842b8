/*
 * Converts the User object of PushMessageRecordsQuery, which holds one required
 * push_message_record_service. Both directions pass that nested object to TypedCompositeAdapter
 * wrapped with obj(true), with no nullable() wrapper.
 */
package app.graphql.adapter

import app.graphql.PushMessageRecordsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object PushMessageRecordServiceAdapter2: Adapter<PushMessageRecordsQuery.User> {

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): PushMessageRecordsQuery.User {
        var push_message_record_service: PushMessageRecordsQuery.PushMessageRecordService? = null

        while(true) {
            when (reader.selectName(FIELD_NAMES)) {
                // obj(true) buffers the service object so TypedCompositeAdapter can rewind over
                // it. The field is non-null, so if the key is missing, the !! below throws a
                // NullPointerException.
                0 -> push_message_record_service = TypedCompositeAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else ->
                    return PushMessageRecordsQuery.User(
                        push_message_record_service = push_message_record_service!!,
                    )
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PushMessageRecordsQuery.User
    ) {
        writer.name("push_message_record_service")
        TypedCompositeAdapter.obj(true).toJson(writer, customScalarAdapters, value.push_message_record_service)
    }

    private val FIELD_NAMES = listOf("push_message_record_service")
}
