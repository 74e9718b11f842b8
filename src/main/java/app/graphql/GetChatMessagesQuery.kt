package app.graphql

import app.graphql.adapter.ChannelAdapter3
import app.graphql.adapter.ContactsQueryInputAdapter
import i6.b_2
import i6.d
import i6.e0_2
import i6.g0_2
import i6.i0_2
import i6.p_2
import loan.graphql.ChatMessagePagingFragment
import m6.g_2

/**
 * Every variable is optional and defaults to the same wrapper value. Equality compares the
 * wrappers, not only the values inside them.
 */
class GetChatMessagesQuery(
  val guid: g0_2<String?> = g0_2.a_2,
  val after: g0_2<String?> = g0_2.a_2,
  val pageSize: g0_2<Int?> = g0_2.a_2
) : i0_2<GetChatMessagesQuery.Data> {
  // Operation document
  override fun c(): String = operationDocument

  override fun id(): String = operationId

  override fun name(): String = operationName

  // Writes the operation variables
  override fun a(writer: g_2, customScalarAdapters: p_2):
      Unit = ContactsQueryInputAdapter.toJson(writer, customScalarAdapters, this)

  // Response adapter
  override fun b(): b_2<Data> = ChannelAdapter3.d()

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is GetChatMessagesQuery) {
      return false
    }
    if (guid != other.guid) {
      return false
    }
    if (after != other.after) {
      return false
    }
    if (pageSize != other.pageSize) {
      return false
    }
    return true
  }

  override fun hashCode(): Int {
    var result = guid.hashCode()
    result = 31 * result + after.hashCode()
    result = 31 * result + pageSize.hashCode()
    return result
  }

  override fun toString(): String = "GetChatMessagesQuery(guid=$guid, after=$after, " +
      "pageSize=$pageSize)"

  companion object {
    const val operationId: String = "00f9ae62d18d155f5bafb06cde3e3472c833a344217250c2dde12ae5f84cdcc3"

    const val operationName: String = "getChatMessages"

    /**
     * Messages come newest first. Paging starts with after left out and continues by passing the
     * endCursor from the previous response until hasNextPage is false. When pageSize is not
     * supplied at all, the GraphQL default of 30 applies. An explicit null is sent as null and
     * does not fall back to 30.
     */
    val operationDocument: String
      get() = """query getChatMessages(${'$'}guid: ID, ${'$'}after: String, ${'$'}pageSize: Int = 30 ) { channel(guid: ${'$'}guid) { guid messages: channelMessages(order: "createdAt DESC", first: ${'$'}pageSize, after: ${'$'}after) { __typename ...ChatMessagePagingFragment } } }  fragment ChatMessageFragment on ChannelMessage { guid message createdAt fromMe user { name: fullName } attachments: channelMessageAttachments { guid attachmentType imageThumbnailUrl fileUrl fileType displayText objectType objectGuid } isSystemMessage }  fragment ChatMessagePagingFragment on ChannelMessageConnectionWithTotalCount { pageInfo { endCursor hasNextPage } nodes { __typename ...ChatMessageFragment } }"""
  }

  data class Data(
    val channel: Channel?
  ) : e0_2.a_2 {
    override fun toString(): String = "Data(channel=$channel)"

    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Data) {
        return false
      }
      if (channel != other.channel) {
        return false
      }
      return true
    }

    /**
     * channel is nullable. Any?.hashCode() gives 0 for null, so a Data with no channel hashes to
     * 0.
     */
    override fun hashCode(): Int = channel.hashCode()
  }

  /**
   * messages is nullable, so hashCode maps null to 0 explicitly. guid is always present.
   */
  data class Channel(
    val guid: String,
    val messages: Messages?
  ) {
    override fun toString(): String = "Channel(guid=$guid, messages=$messages)"

    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Channel) {
        return false
      }
      if (guid != other.guid) {
        return false
      }
      if (messages != other.messages) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      var result = guid.hashCode()
      result = 31 * result + (messages?.hashCode() ?: 0)
      return result
    }
  }

  /**
   * __typename is kept alongside the paging fragment and is compared in equals.
   */
  data class Messages(
    val __typename: String,
    val chatMessagePagingFragment: ChatMessagePagingFragment
  ) {
    override fun toString(): String = "Messages(__typename=$__typename, " +
        "chatMessagePagingFragment=$chatMessagePagingFragment)"

    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Messages) {
        return false
      }
      if (__typename != other.__typename) {
        return false
      }
      if (chatMessagePagingFragment != other.chatMessagePagingFragment) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + chatMessagePagingFragment.hashCode()
      return result
    }
  }
}
