/*
 * Describes the GraphQL mutation that posts a message into a chat channel and returns the created
 * message. MessageInputAdapter4 writes the three constructor values as variables, the text from
 * document() is sent, and CreateChatChannelMessageDataAdapter reads the reply into Data. The
 * created message arrives as ChannelMessage, which holds its __typename and the
 * ChatMessageFragment fields.
 */
package app.graphql

import app.graphql.adapter.CreateChatChannelMessageDataAdapter
import app.graphql.adapter.MessageInputAdapter4
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import loan.graphql.ChatMessageFragment

class CreateChatChannelMessageMutation(
  val channelGuid: String,
  val messageGuid: String,
  val message: String
) : Mutation<CreateChatChannelMessageMutation.Data> {
  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
    MessageInputAdapter4.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> =
      CreateChatChannelMessageDataAdapter.obj()

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * All three variables take part, so two mutations that differ only in their message text are not
   * equal.
   */
  override fun equals(other: Any?): Boolean = when {
    this === other -> true
    other !is CreateChatChannelMessageMutation -> false
    channelGuid != other.channelGuid -> false
    messageGuid != other.messageGuid -> false
    message != other.message -> false
    else -> true
  }

  /**
   * Combines the same three fields that equals compares, in the same order, with multiplier 31.
   * For example, hashes 1, 2 and 3 give (31*1+2)*31+3 = 1026. Int overflow simply wraps.
   */
  override fun hashCode(): Int {
    var result = channelGuid.hashCode()
    result = 31 * result + messageGuid.hashCode()
    result = 31 * result + message.hashCode()
    return result
  }

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Mutation")

  override fun toString(): String =
      "CreateChatChannelMessageMutation(channelGuid=$channelGuid, messageGuid=$messageGuid, message=$message)"

  /**
   * createChannelMessage may be null, but once it is present its channelMessage is non-null.
   */
  data class Data(
    val createChannelMessage: CreateChannelMessage?
  ) : Mutation.Data

  data class CreateChannelMessage(
    val channelMessage: ChannelMessage
  )

  data class ChannelMessage(
    val __typename: String,
    val chatMessageFragment: ChatMessageFragment
  )

  companion object {
    const val OPERATION_ID: String =
        "4cb0946e73c27f49e17433bf61ad0d42c07fe937738f6f3e1e6ab476798cb61e"

    const val OPERATION_NAME: String = "CreateChatChannelMessage"

    /**
     * The fragment uses GraphQL aliases to rename fullName to name and channelMessageAttachments
     * to attachments, so the response keys follow the alias names.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "mutation CreateChatChannelMessage(${'$'}channelGuid: ID!, ${'$'}messageGuid: ID!, ${'$'}message: String!) { createChannelMessage(channelGuid: ${'$'}channelGuid, messageGuid: ${'$'}messageGuid, message: ${'$'}message) { channelMessage { __typename ...ChatMessageFragment } } }  fragment ChatMessageFragment on ChannelMessage { guid message createdAt fromMe user { name: fullName } attachments: channelMessageAttachments { guid attachmentType imageThumbnailUrl fileUrl fileType displayText objectType objectGuid } isSystemMessage }"
  }
}
