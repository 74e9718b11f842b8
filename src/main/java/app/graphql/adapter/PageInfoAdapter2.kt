/*
 * Converts the PageInfo of PaginatedLoansQuery, which holds the cursor and the more-pages flag
 * used for paging. fromJson collects the two fields by their index in FIELD_NAMES and builds the
 * result when the object ends. toJson writes them in the listed order.
 */
package app.graphql.adapter

import app.graphql.PaginatedLoansQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PageInfoAdapter2: Adapter<PaginatedLoansQuery.PageInfo> {

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): PaginatedLoansQuery.PageInfo {
        var endCursor: String? = null
        var hasNextPage: Boolean? = null

        while(true) {
            when (reader.selectName(FIELD_NAMES)) {
                // endCursor may be null. For example, {"endCursor": null, "hasNextPage": false}
                // yields PageInfo(null, false).
                0 -> endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // hasNextPage is required. If the key is missing, the variable stays null and the
                // !! below throws a NullPointerException.
                1 -> hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else ->
                    return PaginatedLoansQuery.PageInfo(
                        endCursor = endCursor,
                        hasNextPage = hasNextPage!!,
                    )
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PaginatedLoansQuery.PageInfo
    ) {
        writer.name("endCursor")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
        writer.name("hasNextPage")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
    }

    /**
     * The positions here must match the when branches: "endCursor" is 0 and "hasNextPage" is 1.
     */
    private val FIELD_NAMES = listOf("endCursor", "hasNextPage")
}
