/*
 * Wraps chat-service GraphQL calls. Each method builds one query or mutation, runs it on the
 * client from the injected provider, and maps the nullable response into chat models. When
 * response data is missing, the result is null, an empty string or an empty list.
 * getSuggestedOthers reuses getSuggestedBorrowers, so it runs the same borrower search. No state
 * is kept between calls.
 */
package app.dashboard.mapping

import app.api.ApiServices
import app.chat.ChatChannel
import app.chat.ChatChannelItem
import app.chat.ChatChannelMessage
import app.chat.ContactEntry as LoanData
import app.graphql.CreateChatChannelMessageMutation
import app.graphql.CreateChatChannelMutation
import app.graphql.CreateOrUpdateChatChannelReadMutation
import app.graphql.GetChannelByChatUserGuidsQuery
import app.graphql.GetChatBorrowersQuery
import app.graphql.GetChatChannelsQuery
import app.graphql.GetChatWsUrlQuery
import java.util.Date
import com.apollographql.apollo3.api.Optional

class ChatSNServiceUtils(private val snServiceProvider: ApiServices) {

    suspend fun createChatChannel(
        chatUserGuids: List<String>,
    ): CreateChatChannelMutation.CreateChannel? {
        val response = snServiceProvider.graphQlClient
            .mutation(CreateChatChannelMutation(chatUserGuids = chatUserGuids, false))
            .execute()
        return response.data?.createChannel
    }

    suspend fun getChannelByChatUserGuids(
        chatUserGuids: List<String>,
    ): ChatChannel? {
        val response = snServiceProvider.graphQlClient
            .query(GetChannelByChatUserGuidsQuery(chatUserGuids = chatUserGuids))
            .execute()
        // Null if there is no channel or its fragment is missing; otherwise the fragment is mapped
        // to a ChatChannel.
        return response.data?.channel?.chatChannelFragment?.toDashboardInfo()
    }

    suspend fun getChatWslUrl(): String {
        val response = snServiceProvider.graphQlClient
            .query(GetChatWsUrlQuery())
            .execute()
        // Callers get an empty string, not null, when the server returns no connection URL, so
        // they must check for emptiness before connecting.
        return response.data?.wsServer?.connectionUrl ?: ""
    }

    suspend fun getSuggestedBorrowers(searchString: String): List<LoanData> {
        // The borrower search is capped at a fixed page size of 20, so at most one page of results
        // is mapped.
        val response = snServiceProvider.graphQlClient
            .query(
                GetChatBorrowersQuery(
                    search = Optional.Present(searchString),
                    pageSize = Optional.Present(20)
                )
            )
            .execute()
        return response.data?.toChatListItems() ?: listOf()
    }

    suspend fun getSuggestedChannels(searchString: String): List<LoanData> {
        val response = snServiceProvider.graphQlClient
            .query(
                GetChatChannelsQuery(
                    search = Optional.Present(searchString)
                )
            )
            .execute()
        // Null edges, nodes or fragments are dropped, and so is any fragment whose mapping yields
        // null.
        return response.data?.channels?.edges?.mapNotNull {
            it?.node?.chatChannelFragment?.toDashboardScreen()
        } ?: listOf()
    }

    suspend fun getSuggestedOthers(searchString: String): List<LoanData> {
        return getSuggestedBorrowers(searchString)
            .filterIsInstance<ChatChannelItem>().flatMap {
                it.team.map { it.toContact() }
            }.distinctBy { it.guid }
    }

    suspend fun sendChatMessageDirectToServer(message: ChatChannelMessage): ChatChannelMessage? {
        val response = snServiceProvider.graphQlClient
            .mutation(
                CreateChatChannelMessageMutation(
                    channelGuid = message.details.channelGuid,
                    message = message.details.text,
                    messageGuid = message.details.messageGuid
                )
            )
            .execute()
        // The server's message is mapped using the channel guid from the outgoing message; the
        // result is null when no message comes back.
        return response.data?.createChannelMessage?.channelMessage?.chatMessageFragment?.toChannelWithMessages(
            message.details.channelGuid
        )
    }

    /**
     * A null timestamp is sent as an absent argument; otherwise Date.toString() text is sent.
     */
    suspend fun updateChatChannelRead(
        channelGuid: String, timestamp: Date?
    ): Boolean {
        // Succeeds when the response carries no errors
        return !snServiceProvider.graphQlClient
            .mutation(
                CreateOrUpdateChatChannelReadMutation(
                    channelGuid,
                    Optional.presentIfNotNull(timestamp?.toString()))
            )
            .execute().hasErrors()
    }

    companion object
}
