/*
 * Parses and writes a page of contacts made of a filtered total, a page info object and a list of
 * nodes. The nested parts are delegated to other adapters wrapped by the obj, nullable and list
 * helpers. fromJson gathers keys in any order into local variables and builds the connection at
 * the end, and toJson writes them back in a fixed order.
 */
package app.graphql.adapter

import app.graphql.GetHermesContactsQuery

import app.graphql.GetHermesContactsQuery.HermesContactsConnection
import app.graphql.GetHermesContactsQuery.Node
import app.graphql.GetHermesContactsQuery.HermesContactsPageInfo
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object FilteredNodesPageAdapter : Adapter<HermesContactsConnection> {
    private val RESPONSE_KEYS = listOf("filteredTotal", "pageInfo", "nodes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HermesContactsConnection {
        var filteredTotal: Int? = null
        var pageInfo: HermesContactsPageInfo? = null
        var nodes: List<GetHermesContactsQuery.Node?>? = null
        while (true) {
            when (reader.selectName(RESPONSE_KEYS)) {
                0 -> filteredTotal = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> pageInfo = PageInfoAdapter11.obj().fromJson(reader, customScalarAdapters)
                // The chain reads from the outside in: a nullable list whose entries are nullable
                // objects. So "nodes": [{...}, null] gives two entries with the second null, and
                // "nodes": null gives a null list. obj(true) buffers each object before
                // TypenameWrapperAdapter3 reads it.
                2 -> nodes = TypenameWrapperAdapter3.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // filteredTotal and pageInfo are required. If either key was missing, its !! throws a
        // NullPointerException.
        return HermesContactsConnection(filteredTotal = filteredTotal!!, pageInfo = pageInfo!!, nodes = nodes)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HermesContactsConnection) {
        writer.name("filteredTotal")
        IntAdapter.toJson(writer, customScalarAdapters, value.filteredTotal)
        writer.name("pageInfo")
        PageInfoAdapter11.obj().toJson(writer, customScalarAdapters, value.pageInfo)
        writer.name("nodes")
        TypenameWrapperAdapter3.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
    }
}
