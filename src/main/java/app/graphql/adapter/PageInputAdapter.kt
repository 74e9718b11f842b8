/*
 * Serializes the GetChatChannelsQuery variables after, search and pageSize, each only if the
 * caller supplied it. When all three are Absent, no keys are written at all. Parsing is
 * unsupported and throws.
 */
package app.graphql.adapter

import app.graphql.GetChatChannelsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

object PageInputAdapter : Adapter<GetChatChannelsQuery> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetChatChannelsQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetChatChannelsQuery
    ) {
        // Present(null) writes after: null, while Absent leaves the key out, so the server
        // receives no value for it.
        if (value.after is Optional.Present) {
            writer.name("after")
            NullableStringAdapter.present().toJson(
                writer,
                customScalarAdapters,
                value.after
            )
        }

        // search follows the same rule on its own, independent of whether after was written.
        if (value.search is Optional.Present) {
            writer.name("search")
            NullableStringAdapter.present().toJson(
                writer,
                customScalarAdapters,
                value.search
            )
        }

        // pageSize goes through the nullable int adapter. For example, Present(20) writes
        // pageSize: 20.
        if (value.pageSize is Optional.Present) {
            writer.name("pageSize")
            NullableIntAdapter.present().toJson(
                writer,
                customScalarAdapters,
                value.pageSize
            )
        }
    }
}
