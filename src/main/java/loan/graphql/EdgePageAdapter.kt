/*
 * Maps a paged connection object with pageInfo and edges to ChatUserDetails and back, delegating
 * each nested object to PageInfoAdapter or NodeAdapter through obj(), which supplies the object
 * braces those adapters leave out; pageInfo is forced with !!, so it must be present.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object EdgePageAdapter : Adapter<ChatUserDetails> {
  private val FIELD_NAMES: List<String> = listOf("pageInfo", "edges")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ChatUserDetails {
    var pageInfo: ChatUserDetails.PageInfo? = null
    var edges: List<ChatUserDetails.Edge?>? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> pageInfo = PageInfoAdapter.obj().fromJson(reader, customScalarAdapters)
        // The chain reads from the inside out: each node object may be null, the list holds those,
        // and the whole list may be null too, so edges can be null, empty or contain null entries.
        1 -> edges = NodeAdapter.obj().nullable().list().nullable().fromJson(reader,
            customScalarAdapters)
        else -> return ChatUserDetails(
          pageInfo = pageInfo!!,
          edges = edges
        )
      }
    }
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ChatUserDetails,
  ) {
    writer.name("pageInfo")
    PageInfoAdapter.obj().toJson(writer, customScalarAdapters, value.pageInfo)
    writer.name("edges")
    NodeAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.edges)
  }
}
