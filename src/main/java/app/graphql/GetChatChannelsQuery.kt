/*
 * Describes the getChatChannels GraphQL query, which reads one page of chat channels with an
 * optional search text. All three variables default to Optional.Absent, so an instance built with
 * no arguments asks for the first page. PageInputAdapter writes the variables, and ChannelsAdapter
 * reads the reply into Data, whose nested types follow the connection's pageInfo and edges.
 */
package app.graphql

import app.graphql.adapter.ChannelsAdapter
import app.graphql.adapter.PageInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException
import loan.graphql.ChatChannelFragment

data class GetChatChannelsQuery(val after: Optional<String?> = Optional.Absent,val search: Optional<String?> = Optional.Absent,val pageSize: Optional<Int?> = Optional.Absent) : Query<GetChatChannelsQuery.Data> {
  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) =
      PageInputAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = ChannelsAdapter.obj()

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")

  data class Data(val channels: Channels?) : Query.Data

  /**
   * To read the next page, pass pageInfo.endCursor back as after while hasNextPage is true. Both
   * edges and each node may be null.
   */
  data class Channels(val pageInfo: PageInfo,
      val edges: List<Edge>?)

  data class PageInfo(val endCursor: String?,
      val hasNextPage: Boolean)

  data class Edge(val node: Node?)

  data class Node(val __typename: String,
      val chatChannelFragment: ChatChannelFragment)

  companion object {
    const val OPERATION_ID: String =
        "a96402a83ca757e11ab5e98267a2a149448666a4021056c6c920bd86e0fdbd94"

    const val OPERATION_NAME: String = "getChatChannels"

    /**
     * The document gives pageSize a default of 30, so when that variable is left out of the
     * request the server returns up to 30 channels per page.
     */
    val OPERATION_DOCUMENT: String
      get() = "query getChatChannels(${'$'}after: String, ${'$'}search: String, ${'$'}pageSize: Int = 30 ) { channels(first: ${'$'}pageSize, after: ${'$'}after, search: ${'$'}search) { pageInfo { endCursor hasNextPage } edges { node { __typename ...ChatChannelFragment } } } }  fragment ChatChannelFragment on Channel { id guid displayName unread previewText updatedAt userGuidsString users { name lastName guid profileImageUrl isMe email contactTypeFormatted } }"
  }
}
