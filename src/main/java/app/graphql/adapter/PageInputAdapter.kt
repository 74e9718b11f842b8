package app.graphql.adapter

import app.graphql.GetChatChannelsQuery
import i6.Adapter
import i6.CustomScalarAdapters
import i6.NullableIntAdapter
import i6.NullableStringAdapter
import i6.Optional
import i6.present
import m6.JsonReader
import m6.JsonWriter

/**
 * Paging variables for the chat-channel query; every field is optional.
 */
object PageInputAdapter : Adapter<GetChatChannelsQuery> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetChatChannelsQuery {
        throw IllegalStateException("Input type used in output position")
    }

    /**
     * With all three fields Absent, nothing is written.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetChatChannelsQuery
    ) {
        // Each field is written only when Present, so an Absent value is omitted and Present(null)
        // sends an explicit null.
        if (value.after is Optional.Present) {
            writer.name("after")
            NullableStringAdapter.present().toJson(
                writer,
                customScalarAdapters,
                value.after
            )
        }

        if (value.search is Optional.Present) {
            writer.name("search")
            NullableStringAdapter.present().toJson(
                writer,
                customScalarAdapters,
                value.search
            )
        }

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
