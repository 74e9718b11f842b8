/*
 * Describes the getChatMessages GraphQL query, which reads one page of a channel's messages,
 * newest first by the document's createdAt DESC order. The three constructor arguments are
 * Optional and default to Absent; serializeVariables passes them to ContactsQueryInputAdapter, and
 * adapter() supplies ChannelAdapter3 to decode the response into Data, Channel and Messages.
 * Messages wraps ChatMessagePagingFragment, whose selection is pageInfo (endCursor, hasNextPage)
 * plus the message nodes, so a later page is read by a new query with after set to an earlier
 * endCursor.
 */
package app.graphql

import com.apollographql.apollo3.api.obj

import app.graphql.adapter.ChannelAdapter3
import app.graphql.adapter.ContactsQueryInputAdapter
import loan.graphql.ChatMessagePagingFragment
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * The arguments feed the nullable $guid, $after and $pageSize variables; Optional.Absent and
 * Optional.Present(null) are different Apollo values.
 */
class GetChatMessagesQuery(
  val guid: Optional<String?> = Optional.Absent,
  val after: Optional<String?> = Optional.Absent,
  val pageSize: Optional<Int?> = Optional.Absent
) : Query<GetChatMessagesQuery.Data> {
  // Operation document
  override fun document(): String = operationDocument

  override fun id(): String = operationId

  override fun name(): String = operationName

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")

  // Writes the operation variables
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = ContactsQueryInputAdapter.toJson(writer, customScalarAdapters, this)

  // Response adapter
  override fun adapter(): Adapter<Data> = ChannelAdapter3.obj()

  /**
   * Compares the Optional wrappers themselves, so pageSize left Absent does not equal pageSize
   * given as Present(null), though neither holds a number.
   */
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

  /**
   * Same 31-based mix as equals' three fields, so equal queries hash alike.
   */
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
     * $pageSize defaults to 30 in the document, so under GraphQL variable rules a request that
     * does not supply it gets pages of 30.
     */
    val operationDocument: String
      get() = """query getChatMessages(${'$'}guid: ID, ${'$'}after: String, ${'$'}pageSize: Int = 30 ) { channel(guid: ${'$'}guid) { guid messages: channelMessages(order: "createdAt DESC", first: ${'$'}pageSize, after: ${'$'}after) { __typename ...ChatMessagePagingFragment } } }  fragment ChatMessageFragment on ChannelMessage { guid message createdAt fromMe user { name: fullName } attachments: channelMessageAttachments { guid attachmentType imageThumbnailUrl fileUrl fileType displayText objectType objectGuid } isSystemMessage }  fragment ChatMessagePagingFragment on ChannelMessageConnectionWithTotalCount { pageInfo { endCursor hasNextPage } nodes { __typename ...ChatMessageFragment } }"""
  }

  /**
   * channel is nullable, so a response with channel null still decodes into a Data.
   */
  data class Data(
    val channel: Channel?
  ) : Query.Data {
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
     * A null channel hashes to 0 through Kotlin's nullable hashCode.
     */
    override fun hashCode(): Int = channel.hashCode()
  }

  /**
   * messages is nullable, unlike guid.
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
      // A null messages contributes 0, so a guid hash of h with no messages gives 31*h.
      result = 31 * result + (messages?.hashCode() ?: 0)
      return result
    }
  }

  /**
   * __typename is requested beside the fragment spread; the fragment type carries the paging data.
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
