/*
 * Loads pages of chat channel messages from a GraphQL query, keyed by a server cursor string. load
 * checks its inputs, then runs the query through tryAsync on the IO dispatcher. It maps the
 * response with toChannels and passes the end cursor on as the next key only while the server
 * reports another page; failures become LoadResult.Error. The companion exposes one shared Pager
 * flow.
 */
package app.chat.paging

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.api.ApiServices
import app.chat.ChatChannelMessage
import app.chat.ChatDao
import app.dashboard.mapping.toChannels
import app.drawing.isTruthy
import app.drawing.tryAsync
import app.graphql.GetChatMessagesQuery
import com.apollographql.apollo3.api.Optional
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class ChatMessageSource constructor(
    private val channelGuid: String? = null,
    private val chatDAO: ChatDao? = null,
    private val coroutineScope: CoroutineScope? = null,
    private val snServiceProvider: ApiServices? = null
) : PagingSource<String, ChatChannelMessage>() {
    companion object {
        /**
         * Sources built here get no channel, DAO, scope or service, so each load from this flow
         * takes the early empty-page return at the null check.
         */
        private val pagingData = Pager(PagingConfig(pageSize = 0)) {
            ChatMessageSource()
        }.flow

        fun getPagingData() = pagingData
    }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, ChatChannelMessage> {
        // A null guid passes through to the query; only a present but blank one ends paging with
        // an empty page.
        channelGuid?.let { if (it.isBlank()) return LoadResult.Page(listOf(), params.key, null) }

        if (chatDAO == null || coroutineScope == null || snServiceProvider == null) return LoadResult.Page(listOf(), params.key, null)

        return coroutineScope.tryAsync(Dispatchers.IO, {
            val responseData = snServiceProvider.graphQlClient.query(GetChatMessagesQuery(Optional.Present(channelGuid), Optional.Present(params.key), Optional.Present(params.loadSize))).execute()
            val channels = responseData.data?.toChannels() ?: listOf()
            val hasNextPage = responseData.data?.channel?.messages?.chatMessagePagingFragment?.pageInfo?.hasNextPage.isTruthy()
            // A blank end cursor is turned into null, so paging stops even when hasNextPage is
            // true.
            val lastCursor = if (hasNextPage) responseData.data?.channel?.messages?.chatMessagePagingFragment?.pageInfo?.endCursor?.let { if (it.isBlank()) null else it } else null
            LoadResult.Page(channels, params.key, lastCursor)
        }, { LoadResult.Error(it) }).await()
    }

    /**
     * Returning null makes a refresh restart from the first page with a null key.
     */
    override fun getRefreshKey(state: PagingState<String, ChatChannelMessage>): String? = null
}
