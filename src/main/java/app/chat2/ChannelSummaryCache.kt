/*
 * Keeps an in-memory list of chat channel summaries with no repeated guids, filled from paged
 * GraphQL queries and single-channel queries and copied into the local chat store.
 * getRefreshCompletable runs the paging: each response is mapped, which also updates cursor,
 * hasMore and title. The result is then merged into the list and persisted before the Completable
 * completes. Every change to the list goes through setSummaries, which drops repeated guids, sorts
 * newest first and signals loadedLiveData. Paging refreshes rely on cursor and hasMore having been
 * set by an earlier refresh.
 */
package app.chat2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.ApiServices
import app.chat.ChatLocalStore
import app.drawing.LiveDataUtils
import app.graphql.GetChannelQuery
import app.graphql.GetChannelsQuery
import chat.ChannelSummary
import chat.CrossRefEntity
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import unnamed.ChannelSummaryMapper
import com.apollographql.apollo3.rx2.rxFlowable
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Optional

open class ChannelSummaryCache
constructor(
    private val snServiceProvider: ApiServices,
    private val chatDAO: ChatLocalStore,
) {
    // Starts false, so a paging refresh before any non-paging one completes at once without
    // querying.
    private var hasMore = false
    var cursor: String? = null
        private set

    var isLoaded = false
        private set

    var title: String = ""
        private set

    private var summaries:  List<ChannelSummary> = emptyList()
    private val _loadedLiveData = MutableLiveData<Boolean>()
    val loadedLiveData: LiveData<Boolean>
        get() = _loadedLiveData

    private fun applyNewSummaries(
        newSummaries: List<ChannelSummary>,
        isPaging: Boolean,
    ) {
        isLoaded = true
        val newList = if (isPaging) {
            summaries + newSummaries
        } else {
            newSummaries
        }

        setSummaries(newList)
    }

    // Writes the channels, then each summary's users, then one CrossRefEntity per channel-user
    // pair through insertMessage.
    private fun persistSummaries(newSummaries: List<ChannelSummary>) {
        chatDAO.insertCrossRefs(newSummaries.map { it.channel })
        newSummaries.forEach { summary ->
            chatDAO.insertUsers(summary.users)
            summary.users.forEach { user ->
                chatDAO.insertMessage(CrossRefEntity(summary.channel.channelId, user.userId))
            }
        }
    }

    private fun applyAndComplete(
        newSummaries: List<ChannelSummary>,
        isPaging: Boolean,
        observer: CompletableEmitter
    ) {
        applyNewSummaries(newSummaries, isPaging)
        persistSummaries(newSummaries)
        observer.onComplete()
    }

    private fun mapFetchedSummaries(response: ApolloResponse<GetChannelsQuery.Data>): List<ChannelSummary>? {
        title = response.data?.effectiveServicerProfileSettings?.contentSetting?.chatDisclaimer
            ?: ""

        // A response without channels2 yields null and leaves cursor and hasMore as they were.
        // Null edges and edges without a node are skipped.
        return response.data?.channels2?.let { page ->
            cursor = page.pageInfo.endCursor
            // A null endCursor marks the last page, so the next paging refresh returns an already
            // completed Completable.
            hasMore = cursor != null
            page.edges?.mapNotNull { edge ->
                val node = edge?.node
                if (edge != null && node != null) {
                    ChannelSummaryMapper.fromNode(node, chatDAO)
                } else {
                    null
                }
            }
        }
    }

    private fun toRefreshCompletable(
        isPaging: Boolean,
        newSummaries: List<ChannelSummary>,
    ): Completable {
        // Merging and persisting happen only when this Completable is subscribed, inside
        // flatMapCompletable.
        return Completable.create { observer ->
            applyAndComplete(newSummaries, isPaging, observer)
        }
    }

    // Keeps the first entry for each guid, so [A new, B, A old] becomes [A new, B] before it is
    // sorted by date.
    private fun setSummaries(newSummaries: List<ChannelSummary>) {
        val seen = HashSet<String>()
        val uniqueSummaries = ArrayList<ChannelSummary>()
        for (summary in newSummaries) {
            if (seen.add(summary.channel.guid)) {
                uniqueSummaries.add(summary)
            }
        }
        this.summaries = uniqueSummaries.sortedWith(SummaryDateComparator())
        LiveDataUtils.setValue(_loadedLiveData, true)
    }

    fun getSummaries() = summaries

    fun addSummary(summary: ChannelSummary) {
        // The given summary goes first so it wins the guid de-duplication over any cached copy;
        // the list is then re-sorted by date.
        val newList = listOf(summary) + summaries.filterNot { existing -> existing.channel.guid == summary.channel.guid }
        setSummaries(newList)
        persistSummaries(listOf(summary))
    }

    fun clear() {
        setSummaries(emptyList())
        chatDAO.clearChannels()
        chatDAO.clearUsers()
        chatDAO.clearMessages()
    }

    // A mapped result is also cached and persisted through addSummary. An empty response or a
    // failed mapping returns null and leaves the cache unchanged.
    suspend fun fetchChannelSummary(channelGuid: String): ChannelSummary? {
        val response = snServiceProvider.graphQlClient.query(
            GetChannelQuery(Optional.Present(channelGuid), Optional.Absent, Optional.Absent)
        ).execute()
        return response.data?.channel?.let { node ->
            ChannelSummaryMapper.fromChannel(node, chatDAO)?.also(::addSummary)
        }
    }

    fun findSummary(channelGuid: String): ChannelSummary? {
        return summaries.find { it.channel.guid == channelGuid }
    }

    open fun getRefreshCompletable(isPaging: Boolean = false): Completable {
        // A non-paging refresh restarts from the first page with an absent cursor, and
        // applyNewSummaries replaces the list instead of appending to it.
        if (!isPaging) {
            hasMore = true
            cursor = null
        }
        if (!hasMore) return Completable.complete()
        return snServiceProvider.graphQlClient
            .query(GetChannelsQuery(Optional.presentIfNotNull(cursor), Optional.Absent))
            .rxFlowable()
            .map(::mapFetchedSummaries)
            .flatMapCompletable { toRefreshCompletable(isPaging, it!!) }
    }

    suspend fun getOrFetchSummary(channelGuid: String): ChannelSummary? {
        return findSummary(channelGuid) ?: fetchChannelSummary(channelGuid)
    }

    // sort chats by most recent activity.
    class SummaryDateComparator : Comparator<ChannelSummary> {
        override fun compare(o1: ChannelSummary, o2: ChannelSummary): Int {
            val updatedA = o1.channel.updatedAt.time
            val updatedB = o2.channel.updatedAt.time
            // Arguments are swapped so later times come first; updatedAt times of 100 and 200 sort
            // as 200, then 100.
            return compareValues(updatedB, updatedA)
        }
    }
}
