package app.graphql

import app.graphql.adapter.ChannelDataAdapter
import app.graphql.adapter.ChatUserGuidsAdapter
import loan.graphql.ChatChannelFragment
import i6.b_2
import i6.d
import i6.e0_2
import i6.i0_2
import i6.p_2
import m6.g_2

/**
 * Looks up a single channel from a list of chat user guids.
 */
class GetChannelByChatUserGuidsQuery(
  chatUserGuids: List<String>,
) : i0_2<GetChannelByChatUserGuidsQuery.Data> {
  val chatUserGuids = chatUserGuids

  override fun id(): String = "61b498abf214489c871bc92c7af6d88dc4d2ccc9bf7bd04f46493fd9dbf1ebfb"

  override fun name(): String = "getChannelByChatUserGuids"

  override fun c(): String = document

  override fun a(writer: g_2, customScalarAdapters: p_2) {
    ChatUserGuidsAdapter.b(writer, customScalarAdapters, this)
  }

  override fun b(): b_2<GetChannelByChatUserGuidsQuery.Data> = d(ChannelDataAdapter)

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GetChannelByChatUserGuidsQuery) return false
    // List equality is element-wise and order-sensitive: ["a","b"] and ["b","a"] make different
    // queries with different hashes.
    return chatUserGuids == other.chatUserGuids
  }

  override fun hashCode(): Int = chatUserGuids.hashCode()

  override fun toString(): String = "GetChannelByChatUserGuidsQuery(chatUserGuids=$chatUserGuids)"

  data class Data(val channel: Channel?) : e0_2.a_2

  /**
   * __typename is kept beside the fragment data because the document requests it alongside the
   * fragment spread.
   */
  data class Channel(val __typename: String, val chatChannelFragment: ChatChannelFragment) {
    override fun toString(): String = "Channel(__typename=$__typename, chatChannelFragment=$chatChannelFragment)"
  }

  companion object {
    /**
     * [String!]! forbids a null list or null element, matching List<String>; an empty list still
     * satisfies the type.
     */
    val document: String
      get() = "query getChannelByChatUserGuids(${'$'}chatUserGuids: [String!]!) { channel(chatUserGuids: ${'$'}chatUserGuids) { __typename ...ChatChannelFragment } }  fragment ChatChannelFragment on Channel { id guid displayName unread previewText updatedAt userGuidsString users { name lastName guid profileImageUrl isMe email contactTypeFormatted } }"
  }
}
