/*
 * Describes a GraphQL query that loads a further page of messages from one channel. The caller
 * passes the cursor to continue from in messageAfter and the page size in messageFirst.
 * serializeVariables hands these values to MessageCursorInputAdapter, and the reply is parsed into
 * Data, whose Messages entry wraps the shared MessagesFragment.
 */
package app.graphql

import app.graphql.adapter.ChannelAdapter2
import app.graphql.adapter.MessageCursorInputAdapter
import loan.graphql.MessagesFragment
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * guid and messageFirst are Optional, so the caller can leave them unset, matching the nullable ID
 * and Int variables in the document. messageAfter must always be given, matching String!.
 */
data class GetMoreChannelMessagesQuery(
    val guid: Optional<String>,
    val messageFirst: Optional<Int?>,
    val messageAfter: String
) : Query<GetMoreChannelMessagesQuery.Data> {
    override fun id(): String = "20be8c41ccbf5413f71f03f99786534130ede01e66072ea349ddb86fd59b2748"

    override fun document(): String = operationDocument

    override fun name(): String = operationName

    override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        MessageCursorInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = ChannelAdapter2.obj()

    companion object {
        // The order is fixed at createdAt DESC, so pages run from newest to older messages. The
        // endCursor in one reply's pageInfo is the value to pass as messageAfter next; for
        // example, a call with messageFirst 20 continues with the following 20 messages.
        val operationDocument: String
            get() = "query getMoreChannelMessages(\$guid: ID, \$messageFirst: Int, \$messageAfter: String!) { channel(guid: \$guid) { messages: channelMessages(order: \"createdAt DESC\", first: \$messageFirst, after: \$messageAfter) { __typename ...MessagesFragment } } }  fragment ChatMessageDetails on ChannelMessage { guid message createdAt fromMe user { name: fullName } attachments: channelMessageAttachments { attachmentType imageThumbnailUrl fileUrl fileType displayText objectType objectGuid } isSystemMessage }  fragment MessagesFragment on ChannelMessageConnectionWithTotalCount { pageInfo { startCursor endCursor hasNextPage hasPreviousPage } nodes { __typename ...ChatMessageDetails } }"

        const val operationName: String = "getMoreChannelMessages"
    }

    data class Data(
        val channel: Channel?
    ) : Query.Data

    data class Channel(
        val messages: Messages?
    )

    data class Messages(
      val typename: String,
      val messagesFragment: MessagesFragment,
    )
}
