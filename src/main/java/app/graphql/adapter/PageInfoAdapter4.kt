/*
 * Converts a pagination block of two Boolean flags and two nullable cursors between JSON and
 * PageInfo. FIELD_NAMES gives each field an index, and both the when branches in fromJson and the
 * write order in toJson follow it.
 */
package app.graphql.adapter

import app.graphql.GetRecentContactsQuery.PageInfo
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object PageInfoAdapter4 : Adapter<PageInfo> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): PageInfo {
        var _hasNextPage: Boolean? = null
        var _startCursor: String? = null
        var _endCursor: String? = null
        var _hasPreviousPage: Boolean? = null
        // For {"hasNextPage":true,"startCursor":null,"endCursor":"abc","hasPreviousPage":false},
        // selectName yields 0, 1, 2, 3 and then an unhandled result, giving PageInfo(true, null,
        // "abc", false).
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
                1 -> _startCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> _endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> _hasPreviousPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Both Boolean flags are required, and !! throws NullPointerException if either was
        // absent, while either cursor may be null.
        return PageInfo(
            hasNextPage = _hasNextPage!!,
            startCursor = _startCursor,
            endCursor = _endCursor,
            hasPreviousPage = _hasPreviousPage!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PageInfo,
    ) {
        // BooleanAdapter takes a non-null Boolean, so both flags are always written as true or
        // false, while a null cursor is written as JSON null.
        writer.name("hasNextPage")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
        writer.name("startCursor")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.startCursor)
        writer.name("endCursor")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
        writer.name("hasPreviousPage")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.hasPreviousPage)
    }

    private val FIELD_NAMES = listOf(
        "hasNextPage",
        "startCursor",
        "endCursor",
        "hasPreviousPage",
    )
}
