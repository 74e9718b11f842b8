/*
 * Converts the paging block of AppUsersQuery between JSON and AppUsersQuery.PageInfo, which holds
 * two required booleans and two nullable cursors. fromJson puts each field into a local as its
 * name comes up and builds the value once selectName returns an index outside the list. toJson
 * writes the four fields back in a fixed order. Neither method opens or closes the JSON object, so
 * the caller must already be inside it.
 */
package app.graphql.adapter

import app.graphql.AppUsersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object BidirectionalPageInfoAdapter : Adapter<AppUsersQuery.PageInfo> {
    /**
     * The position of each name is the branch number in fromJson, so reordering this list without
     * renumbering the branches would put values into the wrong fields.
     */
    private val RESPONSE_FIELDS = listOf("hasNextPage", "startCursor", "endCursor", "hasPreviousPage")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AppUsersQuery.PageInfo {
        var hasNextPage: Boolean? = null
        var startCursor: String? = null
        var endCursor: String? = null
        var hasPreviousPage: Boolean? = null
        while (true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                0 -> hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
                1 -> startCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> hasPreviousPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing hasNextPage or hasPreviousPage makes !! throw NullPointerException, but a
        // missing cursor stays null. For example, {"hasNextPage":false,"hasPreviousPage":true}
        // gives a PageInfo with both cursors null.
        return AppUsersQuery.PageInfo(hasNextPage!!, startCursor, endCursor, hasPreviousPage!!)
    }

    /**
     * Nullable cursors are written as explicit JSON null, so all four keys always appear in the
     * output.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AppUsersQuery.PageInfo) {
        writer.name("hasNextPage")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
        writer.name("startCursor")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.startCursor)
        writer.name("endCursor")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
        writer.name("hasPreviousPage")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.hasPreviousPage)
    }
}
