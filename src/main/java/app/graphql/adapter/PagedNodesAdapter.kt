/*
 * Converts the partners connection of the partners query, which holds page info, a filtered total
 * count and a list of nodes. Page info and the total are required, while the node list may be null
 * as a whole and each entry in it may also be null.
 */
package app.graphql.adapter

import app.graphql.PartnersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object PagedNodesAdapter : Adapter<PartnersQuery.Partners> {
    private val RESPONSE_NAMES: List<String> = listOf("pageInfo", "filteredTotal", "nodes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PartnersQuery.Partners {
        var _pageInfo: PartnersQuery.PageInfo? = null
        var _filteredTotal: Int? = null
        var _nodes: List<PartnersQuery.Node?>? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _pageInfo = CursorPageInfoAdapter.obj().fromJson(reader, customScalarAdapters)
                1 -> _filteredTotal = IntAdapter.fromJson(reader, customScalarAdapters)
                // The wrappers apply from the inside out: obj(true) reads one buffered node
                // object, nullable() allows a null entry, list() reads the JSON array, and the
                // outer nullable() allows the whole array to be null. For example, [null, {...}]
                // gives a two-element list whose first entry is null.
                2 -> _nodes = TypedResultAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Only pageInfo and filteredTotal are forced with !!, so a missing nodes key is accepted.
        return PartnersQuery.Partners(
                pageInfo = _pageInfo!!,
                filteredTotal = _filteredTotal!!,
                nodes = _nodes
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PartnersQuery.Partners) {
        writer.name("pageInfo")
        CursorPageInfoAdapter.obj().toJson(writer, customScalarAdapters, value.pageInfo)

        writer.name("filteredTotal")
        IntAdapter.toJson(writer, customScalarAdapters, value.filteredTotal)

        writer.name("nodes")
        TypedResultAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
    }
}
