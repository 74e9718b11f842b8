/*
 * Converts a ChatMessagePagingFragment to and from JSON, holding a required pageInfo handled by
 * PageInfoAdapter4 and an optional list of nodes handled by ProfileFragmentAdapter. Reading
 * collects both fields in whatever order selectName meets them, then builds the fragment. Writing
 * emits pageInfo first, then nodes.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import loan.graphql.ChatMessagePagingFragment.Node as ProfileFragment

object PagedNodesAdapter3 : Adapter<ChatMessagePagingFragment> {
    private val RESPONSE_NAMES = listOf("pageInfo", "nodes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChatMessagePagingFragment {
        var pageInfo:
                ChatMessagePagingFragment.PageInfo? = null
        var nodes: List<ProfileFragment?>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> pageInfo = PageInfoAdapter4.obj().fromJson(reader, customScalarAdapters)
                // The wrappers apply inside out: each element is an object that may be null, and
                // the list itself may be null, so nodes can be null, empty, or hold null entries.
                1 -> nodes = ProfileFragmentAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // pageInfo!! throws if the response had no pageInfo, while a missing nodes simply stays
        // null.
        return ChatMessagePagingFragment(
          pageInfo = pageInfo!!,
          nodes = nodes
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChatMessagePagingFragment) {
        writer.name("pageInfo")
        PageInfoAdapter4.obj().toJson(writer, customScalarAdapters, value.pageInfo)
        writer.name("nodes")
        ProfileFragmentAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
    }
}
