/*
 * Defines a GraphQL mutation for an Apollo Kotlin client that creates a chat channel from a list
 * of chat user guids and a confirmed flag. ChatUsersInputAdapter writes the variables into the
 * request. CreateChannelAdapter reads the reply into the nested Data, CreateChannel and Channel
 * classes. The channel's fields come from the ChatChannelFragment selection in the query document.
 */
package app.graphql

import app.graphql.adapter.ChatUsersInputAdapter
import app.graphql.adapter.CreateChannelAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import loan.graphql.ChatChannelFragment

data class CreateChatChannelMutation(
    val chatUserGuids: List<String>,
    val confirmed: Boolean
) : Mutation<CreateChatChannelMutation.Data> {

    override fun id(): String = "3ebd79d63b0fe50c14d599c3c0c626139449b21737e7b8afabbde9779d55f86d"

    override fun name(): String = "createChatChannel"

    override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Mutation")

    override fun document(): String = _queryDocument

    override fun adapter(): Adapter<Data> = CreateChannelAdapter.obj()

    /**
     * Writes chatUserGuids and confirmed as the variables JSON. The document declares both as
     * non-null, which matches their non-null Kotlin types.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        ChatUsersInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    data class Data(
        val createChannel: CreateChannel?
    ) : Mutation.Data

    /**
     * Both fields are nullable, so a reply may carry a channel, a list of error strings, both, or
     * neither, and callers must check each one.
     */
    data class CreateChannel(
        val channel: Channel?,
        val errors: List<String>?
    )

    data class Channel(
        val __typename: String,
        val chatChannelFragment: ChatChannelFragment
    )

    companion object {
        // GraphQL document sent for this operation
        val _queryDocument: String
            get() = "mutation createChatChannel(\$chatUserGuids: [String!]!, \$confirmed: Boolean!) { createChannel(chatUserGuids: \$chatUserGuids, confirmed: \$confirmed) { channel { __typename ...ChatChannelFragment } errors } }  fragment ChatChannelFragment on Channel { id guid displayName unread previewText updatedAt userGuidsString users { name lastName guid profileImageUrl isMe email contactTypeFormatted } }"
    }
}
