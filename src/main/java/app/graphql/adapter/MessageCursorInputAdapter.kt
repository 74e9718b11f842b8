/*
 * Serializes the paging variables of GetMoreChannelMessagesQuery: two optional fields and one
 * required cursor. fromJson always throws because these variables are only written.
 */
package app.graphql.adapter

import app.graphql.GetMoreChannelMessagesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

object MessageCursorInputAdapter : Adapter<GetMoreChannelMessagesQuery> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMoreChannelMessagesQuery {
        error("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetMoreChannelMessagesQuery) {
        // guid is skipped when Absent, and StringAdapter.present() expects a non-null string
        // inside Present.
        if (value.guid is Optional.Present) {
            writer.name("guid")
            StringAdapter.present().toJson(writer, customScalarAdapters, value.guid)
        }
        if (value.messageFirst is Optional.Present) {
            writer.name("messageFirst")
            // Unlike guid, messageFirst may be Present(null), which writes JSON null.
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.messageFirst)
        }
        // messageAfter is written every time, after any optional fields.
        writer.name("messageAfter")
        StringAdapter.toJson(writer, customScalarAdapters, value.messageAfter)
    }
}
