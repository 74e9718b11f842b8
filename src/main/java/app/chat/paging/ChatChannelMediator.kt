package app.chat.paging

import androidx.room.withTransaction
import app.api.ApiServices
import app.chat.ChannelUserCrossRef
import app.chat.ChatChannel
import app.chat.ChatPagingKey
import chat.ChatSnUser
import com.ralmetia.chat.data.ChatComposeDatabase
import d4.g1_2
import d4.h0_2
import d4.j1_2
import drawing.isTruthy
import drawing.tryAsync
import app.graphql.GetChatChannelsQuery
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.c1_2
import mapping.toDashboardInfo
import com.apollographql.apollo3.api.Optional

class ChatChannelMediator(
  private val chatDB: ChatComposeDatabase? = null,
  private val coroutineScope: CoroutineScope? = null,
  private val snServiceProvider: ApiServices? = null,
) : j1_2<Int, ChatChannel>() {
  override suspend fun c(loadType: h0_2, state: g1_2<Int, ChatChannel>): b_2 {
    // With any dependency missing nothing can load. As with !hasMorePages below, true means no
    // further pages.
    if (chatDB == null || coroutineScope == null || snServiceProvider == null) {
      return b_2.b_3(true)
    }
    val dao = chatDB.composeDao
    val remoteKey = when (loadType) {
      h0_2.REFRESH -> null
      // Paging only moves forward, so prepend always reports the end.
      h0_2.PREPEND -> return b_2.b_3(true)
      h0_2.APPEND -> {
        // When state.g() is null the query runs without a cursor, as on refresh.
        if (state.g() == null) null
        else dao.findPagingKey("chatChannel")
      }
    }
    return coroutineScope.tryAsync(c1_2.b(), {
      val response = snServiceProvider.graphQlClient.y(
        GetChatChannelsQuery(
          after = Optional.Present(remoteKey?.nextKey),
          pageSize = Optional.Present(state.e().a),
        ),
      ).a()

      val items = response.c?.channels?.edges?.mapNotNull {
        it?.node?.chatChannelFragment?.toDashboardInfo(dao)
      } ?: emptyList()

      val hasMorePages =
        response.c?.channels?.pageInfo?.hasNextPage.isTruthy()
      // The cursor is stored only when more pages exist and it is non-blank; otherwise null is
      // stored.
      val endCursor =
        response.c?.channels?.pageInfo?.endCursor.takeUnless { !hasMorePages }
          .takeUnless { it.isNullOrBlank() }

      // A refresh's clearing and the new channels, users, cross-refs and cursor are written
      // together or not at all.
      chatDB.withTransaction {
        if (loadType == h0_2.REFRESH) {
          dao.clearAll()
          dao.deleteAll()
        }
        dao.insertChannels(items.map { it.details })
        // Users shared by several channels are inserted once.
        dao.insertUsers(items.map { it.users }.flatten().distinct())
        dao.insertCrossRefs(mapToItems(items))
        dao.insertPagingKey(
          ChatPagingKey(
            feedType = "chatChannel",
            nextKey = endCursor
          ),
        )
      }

      return@tryAsync b_2.b_3(!hasMorePages)
    }, { b_2.a_2(it) }).await()
  }

  private fun mapToItems(items: List<ChatChannel>): List<ChannelUserCrossRef> {
    val makeCrossRef: (ChatChannel, ChatSnUser) -> ChannelUserCrossRef = { ci, cu ->
      ChannelUserCrossRef(ci.details.channelGuid, cu.userGuid)
    }

    return items.map { ci -> ci.users.map { cu -> makeCrossRef(ci, cu) } }.flatten()
  }

  companion object
}
