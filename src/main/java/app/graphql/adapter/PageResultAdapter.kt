/*
 * Converts a page of loans from PaginatedLoansQuery between JSON and Kotlin: a required filtered
 * total, a required page-info object and an optional list of loan nodes. fromJson reads the three
 * keys in whatever order they arrive, stores each in a local, and builds Loans only once no listed
 * key remains. toJson writes them back in the fixed order filteredTotal, pageInfo, nodes.
 */
package app.graphql.adapter

import app.graphql.PaginatedLoansQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object PageResultAdapter : Adapter<PaginatedLoansQuery.Loans> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaginatedLoansQuery.Loans {
        var filteredTotal: Int? = null
        var pageInfo: PaginatedLoansQuery.PageInfo? = null
        var nodes: List<PaginatedLoansQuery.Node?>? = null
        while (true) {
            // selectName maps "filteredTotal" to 0, "pageInfo" to 1 and "nodes" to 2, following
            // RESPONSE_NAMES.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> filteredTotal = IntAdapter.fromJson(reader, customScalarAdapters)
                // pageInfo has no nullable() wrapper, so a JSON null here is not accepted as a
                // null value.
                1 -> pageInfo = PageInfoAdapter2.obj().fromJson(reader, customScalarAdapters)
                // Nodes use obj(true), which buffers each node so TypedNodeAdapter2 can read it
                // again; both the items and the list may be null.
                2 -> nodes = TypedNodeAdapter2.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If filteredTotal or pageInfo never arrives, the matching !! throws NullPointerException;
        // a missing nodes key just leaves nodes null.
        return PaginatedLoansQuery.Loans(
                filteredTotal = filteredTotal!!,
                pageInfo = pageInfo!!,
                nodes = nodes
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaginatedLoansQuery.Loans) {
        writer.name("filteredTotal")
        IntAdapter.toJson(writer, customScalarAdapters, value.filteredTotal)
        writer.name("pageInfo")
        PageInfoAdapter2.obj().toJson(writer, customScalarAdapters, value.pageInfo)
        writer.name("nodes")
        TypedNodeAdapter2.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
    }

    private val RESPONSE_NAMES: List<String> = listOf("filteredTotal", "pageInfo", "nodes")
}
