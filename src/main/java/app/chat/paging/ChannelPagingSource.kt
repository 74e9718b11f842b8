/*
 * Serves pages of chat channels matching a search by querying the GraphQL API and mapping each
 * channel node through the DAO into ChatChannel items. load first returns an empty final page when
 * the search text is blank or any dependency is missing. Otherwise it runs the query on the IO
 * dispatcher inside the given scope and awaits the result. The server's end cursor becomes the
 * next page key, so paging only moves forward.
 */
package app.chat.paging

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.api.ApiServices
import app.chat.ChatChannel
import app.chat.ChatDao
import app.dashboard.mapping.toDashboardInfo
import app.drawing.isTruthy
import app.drawing.tryAsync
import app.graphql.GetChatChannelsQuery
import com.apollographql.apollo3.api.Optional
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class ChannelPagingSource(
    private val searchText: String? = null,
    private val chatDAO: ChatDao? = null,
    private val coroutineScope: CoroutineScope? = null,
    private val snServiceProvider: ApiServices? = null,
) : PagingSource<String, ChatChannel>() {

    /**
     * Returning null makes a refresh start again without a cursor instead of near the last viewed
     * item.
     */
    override fun getRefreshKey(state: PagingState<String, ChatChannel>): String? {
        return null
    }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, ChatChannel> {
        // A blank search text yields an empty page.
        if (searchText?.isBlank() != false && searchText != null)
            return LoadResult.Page(
                data = listOf(),
                prevKey = params.key,
                nextKey = null,
            )

        if (chatDAO == null || coroutineScope == null || snServiceProvider == null)
            return LoadResult.Page(
                data = listOf(),
                prevKey = params.key,
                nextKey = null,
            )
        // A failure in the query or the mapping comes back as LoadResult.Error through onError
        // instead of escaping load.
        return coroutineScope.tryAsync(
            context = Dispatchers.IO,
            block = {
                val response = snServiceProvider.graphQlClient.query(
                    GetChatChannelsQuery(
                        after = Optional.Present(params.key),
                        search = Optional.Present(searchText),
                        pageSize = Optional.Present(params.loadSize),
                    ),
                ).execute()
                return@tryAsync LoadResult.Page(
                    data = response.data?.channels?.edges?.mapNotNull {
                        // mapNotNull drops null edges, null nodes and nodes whose mapping yields
                        // null, so one bad node does not fail the page.
                        it?.node?.chatChannelFragment?.toDashboardInfo(chatDAO)
                    } ?: listOf(),
                    prevKey = params.key,
                    nextKey = response.data?.channels?.pageInfo?.run {
                        // For example, hasNextPage true with endCursor "c2" gives nextKey "c2". A
                        // null or blank cursor ends paging even when the server reports more
                        // pages.
                        if (hasNextPage.isTruthy() && !endCursor.isNullOrBlank())
                            endCursor
                        else /* no more pages coming */
                            null
                    },
                )
            },
            onError = { error ->
                return@tryAsync LoadResult.Error(error)
            },
        ).await()
    }

    companion object {
        /**
         * The factory passes no arguments, so every source it builds has null dependencies and
         * takes the early empty-page branch.
         */
        val pagerFlow =
            Pager(
                config = PagingConfig(
                    pageSize = 0,
                ),
                initialKey = null,
            ) {
                ChannelPagingSource()
            }.flow
    }
}
