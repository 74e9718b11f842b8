/*
 * Describes one GraphQL query that looks up a chat channel from a list of user GUIDs, for use with
 * Apollo Kotlin. The client sends document(), or id() as the operation identifier. It writes
 * chatUserGuids as variables through ChatUserGuidsAdapter and parses the reply into Data through
 * ChannelDataAdapter. Two instances compare equal by their GUID list alone.
 */
package app.graphql

import app.graphql.adapter.ChannelDataAdapter
import app.graphql.adapter.ChatUserGuidsAdapter
import loan.graphql.ChatChannelFragment
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class GetChannelByChatUserGuidsQuery(
  chatUserGuids: List<String>,
) : Query<GetChannelByChatUserGuidsQuery.Data> {
  val chatUserGuids = chatUserGuids

  override fun id(): String = "61b498abf214489c871bc92c7af6d88dc4d2ccc9bf7bd04f46493fd9dbf1ebfb"

  override fun name(): String = "getChannelByChatUserGuids"

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")

  override fun document(): String = document

  /**
   * Writes the variables object that fills $chatUserGuids, which the document declares as a
   * non-null list of non-null strings.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    ChatUserGuidsAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<GetChannelByChatUserGuidsQuery.Data> = ChannelDataAdapter.obj()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GetChannelByChatUserGuidsQuery) return false
    // Kotlin list equality goes element by element and depends on order, so ["a","b"] and
    // ["b","a"] give unequal queries.
    return chatUserGuids == other.chatUserGuids
  }

  override fun hashCode(): Int = chatUserGuids.hashCode()

  override fun toString(): String = "GetChannelByChatUserGuidsQuery(chatUserGuids=$chatUserGuids)"

  /**
   * channel is nullable, so a reply with no matching channel still parses and yields null here.
   */
  data class Data(val channel: Channel?) : Query.Data

  /**
   * Holds the __typename and the ChatChannelFragment fields that the document spreads into
   * channel.
   */
  data class Channel(
    val typename: String,
    val chatChannelFragment: loan.graphql.ChatChannelFragment,
  ) {
    override fun toString(): String = "Channel(__typename=$typename, chatChannelFragment=$chatChannelFragment)"
  }

  companion object {
    /**
     * Being a getter, the string is built anew on each read; its selections decide which fields
     * the server returns for ChannelDataAdapter to read.
     */
    val document: String
      get() = "query getChannelByChatUserGuids(${'$'}chatUserGuids: [String!]!) { channel(chatUserGuids: ${'$'}chatUserGuids) { __typename ...ChatChannelFragment } }  fragment ChatChannelFragment on Channel { id guid displayName unread previewText updatedAt userGuidsString users { name lastName guid profileImageUrl isMe email contactTypeFormatted } }"
  }
}
