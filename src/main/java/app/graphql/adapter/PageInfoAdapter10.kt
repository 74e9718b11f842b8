/*
 * Maps ProspectsQuery.PageInfo to and from a JSON object with hasNextPage, which must be present,
 * and endCursor, which may be null. fromJson collects both keys in whatever order they come and
 * then builds the result, and toJson writes them in list order.
 */
package app.graphql.adapter

import app.graphql.ProspectsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

@Suppress("CanBeVal", "CascadeIf", "LocalVariableName", "PackageDirectoryMismatch", "SimpleRedundantLet", "UNCHECKED_CAST", "UnnecessaryVariable", "UnusedVariable", "WhenWithOnlyElse")
object PageInfoAdapter10 : Adapter<ProspectsQuery.PageInfo> {
    /**
     * Positions here are the branch numbers in fromJson: 0 is hasNextPage and 1 is endCursor. Reordering
     * one means reordering the other.
     */
    private val RESPONSE_NAMES: List<String> = listOf("hasNextPage", "endCursor")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProspectsQuery.PageInfo {
        var _hasNextPage: Boolean? = null
        var _endCursor: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
                // NullableStringAdapter lets a JSON null come through as a null endCursor.
                // Example: {"hasNextPage": false, "endCursor": null} yields PageInfo with
                // hasNextPage false and endCursor null.
                1 -> _endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing hasNextPage makes the !! throw, while a missing endCursor just stays null.
        return ProspectsQuery.PageInfo(
          hasNextPage = _hasNextPage!!,
          endCursor = _endCursor
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProspectsQuery.PageInfo) {
        writer.name("hasNextPage")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
        writer.name("endCursor")
        // endCursor goes through the nullable adapter here as well, so a null value is written as
        // JSON null and reads back as null.
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
    }
}
