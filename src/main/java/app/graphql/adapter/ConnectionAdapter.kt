/*
 * Reads and writes the channels connection of the chat channel query. A pageInfo object goes
 * through PageInfoAdapter3 and an edges list goes through NodeWrapperAdapter. pageInfo is required
 * on read, while edges may be missing or null.
 */
package app.graphql.adapter

import app.graphql.GetChatChannelsQuery.Channels
import app.graphql.GetChatChannelsQuery.Edge
import app.graphql.GetChatChannelsQuery.PageInfo
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ConnectionAdapter : Adapter<Channels> {
  private val CONNECTION_FIELDS = listOf("pageInfo", "edges")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Channels {
    var pageInfo: PageInfo? = null
    var edges: List<Edge>? = null

    while (true) {
      when (reader.selectName(CONNECTION_FIELDS)) {
        0 -> pageInfo = PageInfoAdapter3.obj().fromJson(reader, customScalarAdapters)
        // Edge entries may be null in the JSON; filterNotNull drops them, so [a, null, b] comes
        // back as the two-item list [a, b]. toJson, whose list items are not nullable, therefore
        // never receives a null entry.
        1 -> edges = NodeWrapperAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)?.filterNotNull()
        else -> break
      }
    }
      
    // pageInfo!! throws a NullPointerException when the response had no pageInfo, whereas a
    // missing edges field simply leaves edges null.
    return app.graphql.GetChatChannelsQuery.Channels(pageInfo = pageInfo!!,edges = edges)
   }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Channels) {
    writer.name("pageInfo")
    PageInfoAdapter3.obj().toJson(writer, customScalarAdapters, value.pageInfo)
    writer.name("edges")
    NodeWrapperAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.edges)
  }
}
