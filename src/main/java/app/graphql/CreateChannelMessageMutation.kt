/*
 * Describes the CreateChannelMessage GraphQL mutation for an Apollo client. The constructor holds
 * the three required variables, serializeVariables hands them to MessageInputAdapter2, and
 * adapter() supplies CreateChannelMessageAdapter to decode the response into the nested Data,
 * CreateChannelMessage and ChannelMessage types. document(), id() and name() read companion
 * constants, so every instance sends the same text and only the variables differ. The message
 * fields themselves arrive in the ChatMessageDetails fragment type.
 */
package app.graphql

import com.apollographql.apollo3.api.obj

import app.graphql.adapter.CreateChannelMessageAdapter
import app.graphql.adapter.MessageInputAdapter2
import loan.graphql.ChatMessageDetails
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * All three values are non-null Strings, matching the ID!, ID! and String! variables declared in
 * operationDocument, so none can be left out of a request.
 */
class CreateChannelMessageMutation(
  val channelGuid: String,
  val messageGuid: String,
  val message: String
) : Mutation<CreateChannelMessageMutation.Data> {
  // Operation document
  override fun document(): String = operationDocument

  override fun id(): String = operationId

  override fun name(): String = operationName

  /**
   * "Mutation" matches the operation keyword that opens operationDocument.
   */
  override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Mutation")

  // Writes the operation variables
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = MessageInputAdapter2.toJson(writer, customScalarAdapters, this)

  // Response adapter
  override fun adapter(): Adapter<Data> = CreateChannelMessageAdapter.obj()

  /**
   * Checks the variables in declaration order and stops at the first difference; two separately
   * built mutations with the same channel, guid and text are equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is CreateChannelMessageMutation) {
      return false
    }
    if (channelGuid != other.channelGuid) {
      return false
    }
    if (messageGuid != other.messageGuid) {
      return false
    }
    if (message != other.message) {
      return false
    }
    return true
  }

  /**
   * Multiply-by-31 combination over the same fields equals checks, e.g. hashes 1, 2 and 3 give
   * (1*31+2)*31+3 = 1026.
   */
  override fun hashCode(): Int {
    var result = channelGuid.hashCode()
    result = 31 * result + messageGuid.hashCode()
    result = 31 * result + message.hashCode()
    return result
  }

  override fun toString(): String {
    return "CreateChannelMessageMutation(channelGuid=" +
      channelGuid +
      ", " +
      "messageGuid=" +
      messageGuid +
      ", message=" +
      message +
      ")"
  }

  companion object {
    /**
     * Fixed value returned by id(). It is separate from the document text returned by document().
     */
    const val operationId: String = "f80185e8e15f502c25ff5c7362315c0003d01d1c71f06e7fa80e30b60a374d3a"

    const val operationName: String = "CreateChannelMessage"

    /**
     * A getter, so the raw string is returned on each access; ${'$'} puts a literal dollar sign
     * into the raw string, where a bare $ would start a Kotlin template.
     */
    val operationDocument: String
      get() = """mutation CreateChannelMessage(${'$'}channelGuid: ID!, ${'$'}messageGuid: ID!, ${'$'}message: String!) { createChannelMessage(channelGuid: ${'$'}channelGuid, messageGuid: ${'$'}messageGuid, message: ${'$'}message) { channelMessage { __typename ...ChatMessageDetails } } }  fragment ChatMessageDetails on ChannelMessage { guid message createdAt fromMe user { name: fullName } attachments: channelMessageAttachments { attachmentType imageThumbnailUrl fileUrl fileType displayText objectType objectGuid } isSystemMessage }"""
  }

  /**
   * createChannelMessage is nullable, so a response with that field null still decodes into a
   * Data.
   */
  data class Data(
    val createChannelMessage: CreateChannelMessage?
  ) : Mutation.Data {
    override fun toString(): String = "Data(createChannelMessage=$createChannelMessage)"

    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Data) {
        return false
      }
      if (createChannelMessage != other.createChannelMessage) {
        return false
      }
      return true
    }

    /**
     * Kotlin's hashCode on a nullable value gives 0 for null, so a Data with no result hashes to
     * 0.
     */
    override fun hashCode(): Int = createChannelMessage.hashCode()
  }

  data class CreateChannelMessage(
    val channelMessage: ChannelMessage
  ) {
    override fun toString(): String = "CreateChannelMessage(channelMessage=$channelMessage)"

    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is CreateChannelMessage) {
        return false
      }
      if (channelMessage != other.channelMessage) {
        return false
      }
      return true
    }

    override fun hashCode(): Int = channelMessage.hashCode()
  }

  /**
   * typename holds the __typename the document requests beside the fragment spread; toString
   * prints it under that name.
   */
  data class ChannelMessage(
    val typename: String,
    val chatMessageDetails: loan.graphql.ChatMessageDetails,
  ) {
    override fun toString(): String = "ChannelMessage(__typename=$typename, " +
        "chatMessageDetails=$chatMessageDetails)"

    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is ChannelMessage) {
        return false
      }
      if (typename != other.typename) {
        return false
      }
      if (chatMessageDetails != other.chatMessageDetails) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + chatMessageDetails.hashCode()
      return result
    }
  }
}
