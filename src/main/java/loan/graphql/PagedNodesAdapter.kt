/*
 * Reads and writes a MessageConnection page, made of a required pageInfo object and an optional
 * list of nodes, each of which may itself be null.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import loan.graphql.MessagesFragment as MessageConnection
import loan.graphql.MessagesFragment.Node as LoanDetailsMetadata

object PagedNodesAdapter : Adapter<MessageConnection> {
  private val RESPONSE_NAMES = listOf("pageInfo", "nodes")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): MessageConnection  {
    var _pageInfo:MessageConnection.PageInfo? = null
    // There are two levels of nullability: the list can be null, and so can each element. For
    // example, [node, null] keeps null in the second position.
    var _nodes:List<LoanDetailsMetadata?>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> {
          // PageInfoAdapter2 decodes pageInfo inside obj() with no nullable() wrapper, so the page
          // info is expected as a non-null object.
          _pageInfo = PageInfoAdapter2.obj().fromJson(reader, customScalarAdapters)
          
        }
        1 -> {
          // Keep this chain identical to the one in toJson, or written pages will not read back.
          _nodes = LoanDetailsMetadataAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          
        }
        else -> break
      }
    }
    // A missing pageInfo key makes the !! throw NullPointerException, while a missing nodes key
    // just leaves nodes null.
    return MessageConnection(
      pageInfo = _pageInfo!!,
      nodes = _nodes
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: MessageConnection
  ) {
    writer.name("pageInfo")
    PageInfoAdapter2.obj().toJson(writer, customScalarAdapters, value.pageInfo)
    writer.name("nodes")
    LoanDetailsMetadataAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
  }
}
