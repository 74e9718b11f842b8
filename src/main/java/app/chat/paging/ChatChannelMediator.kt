/*
 * Keeps a local Room cache of chat channels filled from a paged GraphQL query as the Paging
 * library asks for more. Each load picks a cursor from the stored paging key labelled chatChannel,
 * fetches one page of pageSize channels and maps each edge to a ChatChannel. It then writes the
 * channels, their users, the channel-user links and the next cursor. A refresh empties the tables
 * first and starts without a cursor, and prepend is never loaded. Without all three constructor
 * dependencies no request is made.
 */
package app.chat.paging

import androidx.room.withTransaction
import app.api.ApiServices
import app.chat.ChannelUserCrossRef
import app.chat.ChatChannel
import app.chat.ChatPagingKey
import app.chat.ChatUser
import com.ralmetia.chat.data.ChatComposeDatabase
import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import app.drawing.isTruthy
import app.drawing.tryAsync
import app.graphql.GetChatChannelsQuery
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import app.dashboard.mapping.toDashboardInfo
import com.apollographql.apollo3.api.Optional

@OptIn(ExperimentalPagingApi::class)
class ChatChannelMediator(
  private val chatDB: ChatComposeDatabase? = null,
  private val coroutineScope: CoroutineScope? = null,
  private val snServiceProvider: ApiServices? = null,
) : RemoteMediator<Int, ChatChannel>() {
  override suspend fun load(loadType: LoadType, state: PagingState<Int, ChatChannel>): MediatorResult {
    // Reporting the end of pagination here leaves paging to what the database already holds.
    if (chatDB == null || coroutineScope == null || snServiceProvider == null) {
      return MediatorResult.Success(true)
    }
    val dao = chatDB.composeDao()
    val remoteKey = when (loadType) {
      LoadType.REFRESH -> null
      LoadType.PREPEND -> return MediatorResult.Success(true)
      LoadType.APPEND -> {
        // When state.lastItemOrNull() is null the query runs without a cursor, as on refresh.
        if (state.lastItemOrNull() == null) null
        else dao.findPagingKey("chatChannel")
      }
    }
    return coroutineScope.tryAsync(Dispatchers.IO, {
      val response = snServiceProvider.graphQlClient.query(
        GetChatChannelsQuery(
          after = Optional.Present(remoteKey?.nextKey),
          pageSize = Optional.Present(state.config.pageSize),
        ),
      ).execute()

      val items = response.data?.channels?.edges?.mapNotNull {
        it?.node?.chatChannelFragment?.toDashboardInfo(dao)
      } ?: emptyList()

      val hasMorePages =
        response.data?.channels?.pageInfo?.hasNextPage.isTruthy()
      // Stored as null both when the server reports no next page and when the cursor is blank.
      val endCursor =
        response.data?.channels?.pageInfo?.endCursor.takeUnless { !hasMorePages }
          .takeUnless { it.isNullOrBlank() }

      // One transaction, so the clearing on refresh, the new rows and the new cursor are committed
      // together.
      chatDB.withTransaction {
        if (loadType == LoadType.REFRESH) {
          dao.clearAll()
          dao.deleteAll()
        }
        dao.insertChannels(items.map { it.details })
        dao.insertUsers(items.map { it.users }.flatten().distinct())
        // One link per channel and user, so two channels with three and one users give four links.
        dao.insertCrossRefs(mapToItems(items))
        dao.insertPagingKey(
          ChatPagingKey(
            label = "chatChannel",
            nextKey = endCursor
          ),
        )
      }

      return@tryAsync MediatorResult.Success(!hasMorePages)
    }, { MediatorResult.Error(it) }).await()
  }

  private fun mapToItems(items: List<ChatChannel>): List<ChannelUserCrossRef> {
    val makeCrossRef: (ChatChannel, ChatUser) -> ChannelUserCrossRef = { ci, cu ->
      ChannelUserCrossRef(ci.details.channelGuid, cu.userGuid)
    }

    return items.map { ci -> ci.users.map { cu -> makeCrossRef(ci, cu) } }.flatten()
  }

  companion object
}
