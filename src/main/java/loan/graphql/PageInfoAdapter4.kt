/*
 * Converts ChatMessagePagingFragment's PageInfo between JSON and Kotlin: an optional endCursor
 * string and a required hasNextPage flag. The fields are read in any order and written back in a
 * fixed order.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PageInfoAdapter4 : Adapter<ChatMessagePagingFragment.PageInfo> {
    private val FIELD_NAMES = listOf("endCursor", "hasNextPage")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            ChatMessagePagingFragment.PageInfo {
        var endCursor: String? = null
        var hasNextPage: Boolean? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // endCursor may be absent or null. For example, {"endCursor": null, "hasNextPage":
                // false} gives PageInfo(endCursor = null, hasNextPage = false).
                0 -> endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If hasNextPage is missing, the !! throws NullPointerException.
        return ChatMessagePagingFragment.PageInfo(
            endCursor = endCursor,
            hasNextPage = hasNextPage!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ChatMessagePagingFragment.PageInfo,
    ) {
        // Both keys are always written, with endCursor as a JSON null when it has no value.
        writer.name("endCursor")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
        writer.name("hasNextPage")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
    }
}
