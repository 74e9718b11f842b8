/*
 * Converts the channels connection of the channels query: a required pageInfo object and an
 * optional list of edges, where each edge is itself optional. pageInfo is decoded by
 * PageInfoAdapter5 and the edges by NodeEdgeAdapter. toJson writes both names with exactly the
 * same adapter chains.
 */
package app.graphql.adapter

import app.graphql.GetChannelsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object PageEdgesAdapter : Adapter<GetChannelsQuery.Channels> {
    private val RESPONSE_NAMES = listOf("pageInfo", "edges")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): GetChannelsQuery.Channels {
        var _pageInfo: GetChannelsQuery.PageInfo? = null
        var _edges: List<GetChannelsQuery.Edge?>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // pageInfo has no nullable() wrapper, so the value must be a JSON object. Together
                // with the `!!` below, a missing or null pageInfo fails the parse.
                0 ->
                    _pageInfo =
                        PageInfoAdapter5.obj().fromJson(reader, customScalarAdapters)
                // Read the chain from the inside out: obj().nullable() lets each element be null,
                // list() reads the array, and the outer nullable() lets the whole array be null.
                // Example: [{...}, null] gives a two-element list whose second item is null, while
                // null gives a null edges value.
                1 ->
                    _edges =
                        NodeEdgeAdapter
                            .obj()
                            .nullable()
                            .list()
                            .nullable()
                            .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // `!!` throws if "pageInfo" never appeared among the names.
        return GetChannelsQuery.Channels(
            pageInfo = _pageInfo!!,
            edges = _edges,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetChannelsQuery.Channels,
    ) {
        writer.name("pageInfo")
        PageInfoAdapter5.obj().toJson(writer, customScalarAdapters, value.pageInfo)
        writer.name("edges")
        NodeEdgeAdapter
            .obj()
            .nullable()
            .list()
            .nullable()
            .toJson(writer, customScalarAdapters, value.edges)
    }
}
