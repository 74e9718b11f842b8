/*
 * Converts PushMessageRecordsQuery data between JSON and Kotlin. Its one field, "user", is an
 * optional nested object handled by PushMessageRecordServiceAdapter2, used through the same
 * obj().nullable() chain for both reading and writing.
 */
package app.graphql.adapter

import app.graphql.PushMessageRecordsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object UserResponseAdapter : Adapter<PushMessageRecordsQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PushMessageRecordsQuery.Data {
        var user: PushMessageRecordsQuery.User? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // A JSON null for "user" gives a null user, and an absent key also leaves it null,
                // since no !! follows.
                0 -> user = PushMessageRecordServiceAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return PushMessageRecordsQuery.Data(
                user = user
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PushMessageRecordsQuery.Data) {
        writer.name("user")
        // toJson always writes the "user" key, as JSON null when user is null.
        PushMessageRecordServiceAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }

    private val RESPONSE_NAMES: List<String> = listOf("user")
}
