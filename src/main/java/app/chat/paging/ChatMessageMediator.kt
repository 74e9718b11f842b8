/*
 * Fetches chat messages for one channel from the GraphQL API and writes them, their attachments
 * and a paging cursor into the Room database, from which the paged list is read. Paging runs
 * forward only. A refresh starts without a cursor and clears the channel's stored messages, an
 * append resumes from the cursor saved by the previous load, and prepend ends at once. The cursor
 * is stored under the fixed id "chatMessage", so each append reads whatever key the last
 * successful write left there.
 */
package app.chat.paging

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.paging.RemoteMediator.MediatorResult
import androidx.room.withTransaction
import app.api.ApiServices
import app.chat.ChatChannelMessage
import app.chat.ChatDao
import app.chat.ChatPagingKey
import app.dashboard.mapping.toChannels
import app.drawing.isTruthy
import app.drawing.tryAsync
import app.graphql.GetChatMessagesQuery
import com.apollographql.apollo3.api.Optional
import com.ralmetia.chat.data.ChatComposeDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

@OptIn(ExperimentalPagingApi::class)
class ChatMessageMediator(
    private val channelGuid: String? = null,
    private val database: ChatComposeDatabase? = null,
    private val coroutineScope: CoroutineScope? = null,
    private val snServiceProvider: ApiServices? = null,
) : RemoteMediator<Int, ChatChannelMessage>() {
    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, ChatChannelMessage>
    ): MediatorResult {
        // Reporting the end of pagination here stops the pager from requesting further loads that
        // could not run.
        if (channelGuid == null || database == null || coroutineScope == null || snServiceProvider == null)
            return MediatorResult.Success(endOfPaginationReached = true)

        val messageDao: ChatDao = database.composeDao()
        val loadKey =
            when (loadType) {
                LoadType.REFRESH -> {
                    null
                }
                LoadType.PREPEND -> {
                    // Messages are only fetched forward, so there is never an earlier page to
                    // request.
                    return MediatorResult.Success(endOfPaginationReached = true)
                }
                LoadType.APPEND -> {
                    // With nothing loaded yet, an append starts from the first page just as a
                    // refresh does.
                    if (state.lastItemOrNull() == null) {
                        null
                    }
                    else {
                        // Query DB for the stored key of the next page
                        messageDao.findPagingKey("chatMessage")
                    }
                }
            }

        // The query and the database writes run on the IO dispatcher, and any failure comes back
        // as MediatorResult.Error through onError.
        return coroutineScope.tryAsync(
            context = Dispatchers.IO,
            block = {
                val response = snServiceProvider.graphQlClient.query(
                    query = GetChatMessagesQuery(
                        guid = Optional.Present(channelGuid),
                        after = Optional.Present(loadKey?.nextKey),
                        pageSize = Optional.Present(state.config.pageSize),
                    ),
                ).execute()

                val messages= response.data?.toChannels() ?: listOf()
                val pageInfo= response.data?.channel?.messages?.chatMessagePagingFragment?.pageInfo
                val endOfPaginationReached=!pageInfo?.hasNextPage.isTruthy()
                val nextKey=pageInfo?.endCursor
                // Keep the cursor only while more pages follow and it is not blank
                val ignoreEmptyPage=endOfPaginationReached||nextKey.isNullOrBlank()

                database.withTransaction {
                    // Deletion, inserts and the cursor update share one transaction, so readers
                    // never see a cleared channel without its new page, or messages without the
                    // matching cursor.
                    if (loadType == LoadType.REFRESH) {
                        messageDao.deleteChannel(channelGuid)
                    }

                    // The attachments of every message in the page are flattened into one list for
                    // a single insert.
                    messageDao.insertMessages(messages.map { it.details })
                    messageDao.insertAttachments(messages.map { it.attachments }.flatten())
                    // For example, hasNextPage true with endCursor "m40" stores "m40". With
                    // hasNextPage false the stored key is null even if a cursor came back, so a
                    // later append would query with no cursor.
                    messageDao.insertPagingKey(ChatPagingKey("chatMessage",if (ignoreEmptyPage) null else nextKey))
                }

                return@tryAsync MediatorResult.Success(endOfPaginationReached=endOfPaginationReached)
            },
            onError = { error ->
                return@tryAsync MediatorResult.Error(error)
            },
        ).await()
    }

    companion object
}
