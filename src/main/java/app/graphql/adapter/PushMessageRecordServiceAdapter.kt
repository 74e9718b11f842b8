/*
 * Converts the user part of PushMessageRecordMetaDataQuery, whose only field is a required
 * push_message_record_service object. TypenameNodeAdapter2, wrapped with obj(true), reads and
 * writes that nested object in both directions.
 */
package app.graphql.adapter

import app.graphql.PushMessageRecordMetaDataQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object PushMessageRecordServiceAdapter: Adapter<PushMessageRecordMetaDataQuery.User> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): PushMessageRecordMetaDataQuery.User {
        var pushMessageRecordService: PushMessageRecordMetaDataQuery.PushMessageRecordService? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // obj(true) marks the nested object as buffered. There is no nullable() wrapper
                // here, unlike the optional object fields in the neighbouring adapters.
                0 -> pushMessageRecordService = TypenameNodeAdapter2.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // checkNotNull throws IllegalStateException when the name never appears, so every User
        // must carry this service object.
        return PushMessageRecordMetaDataQuery.User(
            checkNotNull(pushMessageRecordService)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PushMessageRecordMetaDataQuery.User
    ) {
        writer.name("push_message_record_service")
        TypenameNodeAdapter2.obj(true).toJson(writer, customScalarAdapters, value.pushMessageRecordService)
    }

    private val FIELD_NAMES = listOf("push_message_record_service")
}
