/*
 * Describes the getChannel GraphQL query for the Apollo runtime. It holds the query variables and
 * passes them to MessageInputAdapter for writing. It reads the reply into the nested Data,
 * Channel, User and Messages classes through ChannelAdapter. The runtime sends the text from
 * document() along with id() and name(), then uses adapter() to parse the JSON response. No state
 * is kept beyond the immutable constructor values.
 */
package app.graphql

import app.graphql.adapter.ChannelAdapter
import app.graphql.adapter.MessageInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import loan.graphql.MessagesFragment
import java.util.Date

/**
 * Every variable defaults to Optional.Absent, so GetChannelQuery() with no arguments is valid; the
 * three values line up with $guid, $messageFirst and $userGuids in the document.
 */
data class GetChannelQuery(
    val guid: Optional<String?> = Optional.Absent,
    val messageFirst: Optional<Int?> = Optional.Absent,
    val userGuids: Optional<List<String>?> = Optional.Absent
) : Query<GetChannelQuery.Data> {
    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")

    /**
     * Writing the variables is left entirely to MessageInputAdapter, which receives this whole
     * query object, so a new variable reaches the request only if that adapter writes it.
     */
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ): Unit = MessageInputAdapter.toJson(writer, customScalarAdapters, this)

    /**
     * obj() wraps ChannelAdapter so that it reads a whole JSON object into the Data class below.
     */
    override fun adapter(): Adapter<Data> = ChannelAdapter.obj()

    override fun document(): String = document

    companion object {
        /**
         * The GraphQL operation's name
         */
        const val OPERATION_NAME: String = "getChannel"

        /**
         * The GraphQL operation's identifier. Apollo uses this id to map the operation with your persisted operations.
         */
        const val OPERATION_ID: String = "c73b71e5635890cf836f40ed871d12013e89de7f032056b4a71b6c5ec962bc94"

        /**
         * The server is asked for channel messages ordered by createdAt DESC, and $messageFirst
         * caps how many come back; both fragments are appended because MessagesFragment spreads
         * ChatMessageDetails.
         */
        val document: String
            get() =
                "query getChannel(${'$'}guid: ID, ${'$'}messageFirst: Int, ${'$'}userGuids: [String!]) { channel(guid: ${'$'}guid, chatUserGuids: ${'$'}userGuids) { id guid displayName previewText unread updatedAt users { guid name lastName fullName profileImageUrl isMe email contactTypeFormatted } messages: channelMessages(order: \"createdAt DESC\", first: ${'$'}messageFirst) { __typename ...MessagesFragment } } }  fragment ChatMessageDetails on ChannelMessage { guid message createdAt fromMe user { name: fullName } attachments: channelMessageAttachments { attachmentType imageThumbnailUrl fileUrl fileType displayText objectType objectGuid } isSystemMessage }  fragment MessagesFragment on ChannelMessageConnectionWithTotalCount { pageInfo { startCursor endCursor hasNextPage hasPreviousPage } nodes { __typename ...ChatMessageDetails } }"
    }

    /**
     * Data from the response after executing this GraphQL operation
     */
    data class Data(
        val channel: Channel?
    ) : Query.Data

    data class Channel(
        val id: String,
        val guid: String,
        val displayName: String?,
        val previewText: String?,
        val unread: Boolean,
        val updatedAt: Date?,
        val users: List<User>?,
        val messages: Messages?
    )

    /**
     * Pairs the __typename field with the parsed MessagesFragment for the channelMessages
     * connection, which the query aliases as messages.
     */
    data class Messages(
      val typename: String,
      val messagesFragment: MessagesFragment,
    )

    data class User(
        val guid: String,
        val name: String,
        val lastName: String,
        val fullName: String,
        val profileImageUrl: String?,
        val isMe: Boolean,
        val email: String?,
        val contactTypeFormatted: String?
    )
}
