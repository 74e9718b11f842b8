/*
 * Backs a search screen for starting a chat: text typed into the search subject drives paged
 * contact queries that fill a chip list, and that list hides users already chosen as selected
 * chips. Emissions on the message-text and confirm subjects turn the selected users into a
 * channel, through a mutation or a query. The resulting summary is cached, and its guid goes out
 * through the search-result event. Paging state (searchText, nextCursor, loadedChips) and
 * selectedChips are shared by the search and channel paths. Injection in init must run before any
 * subject emits, because every handler reaches the injected services.
 */
package app.chat2

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.api.ApiServices
import app.chat.ChatLocalStore
import app.drawing.LiveDataUtils
import app.graphql.CreateChannelMutation
import app.graphql.GetChannelQuery
import app.graphql.GetContactsQuery
import app.livedata.SingleLiveEvent
import app.logging.AnalyticsTracker
import app.nav.optionalOf
import app.session.SessionStorage
import chat.ChannelSummary
import chat.User
import com.ralmetia.GlobalApplication
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import app.rx2.toSingle
import com.apollographql.apollo3.api.Optional

class ChatSearchViewModel : ViewModel() {
    @Inject
    lateinit var snServiceProvider: ApiServices

    @Inject
    lateinit var channelSummaryCache: ChannelSummaryCache

    @Inject
    lateinit var app: GlobalApplication

    @Inject
    lateinit var logUtils: AnalyticsTracker

    @Inject
    lateinit var chatRepository: SessionStorage

    @Inject
    lateinit var chatDAO: ChatLocalStore

    private val compositeDisposable = CompositeDisposable()

    /**
     * An empty string requests the first page, and each response replaces it with that page's end
     * cursor. Once it becomes null, refresh does nothing.
     */
    var nextCursor: String? = ""

    // Changing the search text restarts paging from the first page
    var searchText: String = ""
        set(value) {
            field = value
            // The setter runs even when the value is unchanged, so every search-text emission
            // restarts from the first page.
            nextCursor = ""
        }

    // region subjects
    private val searchTextSubject = BehaviorSubject.create<String>() // To re-filter the chips
    private val messageText = BehaviorSubject.create<String>() // To start the action
    /**
     * Each emission triggers a channel lookup for the selected users, and the emitted boolean
     * itself is ignored.
     */
    private val confirmSubject = BehaviorSubject.create<Boolean>()
    // endregion

    private val loadedChips = arrayListOf<User>() // Keep currently loaded chips
    private val searchResult = SingleLiveEvent<Pair<String, String?>>()
    private val isLoadingSearch = MutableLiveData<Boolean>()
    private val isLoadingDetail = MutableLiveData<Boolean>()

    private val chips = SingleLiveEvent<List<User>>()
    private val isRefreshing = MutableLiveData<Boolean>()

    private val relationshipWarning = SingleLiveEvent<Boolean>()

    private val selectedChips = arrayListOf<User>()
    private var searchDisposable: Disposable? = null

    init {
        GlobalApplication.component.inject(this)

        // With isConfirmed false, takeUntil never completes, so this binding stays live for every
        // message-text emission.
        bindSearchQuery(messageText, false)

        bindSearchText(searchTextSubject)

        bindLoadMoreTrigger(confirmSubject)
    }

    /**
     * The subject hands its latest value to the new subscriber, and with isConfirmed true
     * takeUntil passes the first channel result and then completes. That gives one confirmed
     * result per call, but only after a fetch actually emits.
     */
    fun subscribeMessageText() = bindSearchQuery(
            messageText.replay().autoConnect(), isConfirmed = true)

    private fun bindSearchQuery(observable: Observable<String>, isConfirmed: Boolean): Boolean {
        val disposable = observable
                .switchMap {
                    fetchFilteredChannels(isConfirmed, it)
                }
                .takeUntil { isConfirmed }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(
                        {
                            onSearchResult(it)
                        },
                        {
                            onSearchError(it)
                        }
                )
        // CompositeDisposable.add returns false and disposes the subscription if the composite was
        // already disposed.
        return compositeDisposable.add(disposable)
    }

    private fun fetchFilteredChannels(isConfirmed: Boolean, message: String) =
            if (selectedChips.isNotEmpty() && isLoadingDetail.value == false) {
                LiveDataUtils.setValue(isLoadingSearch, true)

                snServiceProvider
                        .graphQlClient
                        .mutation(CreateChannelMutation(selectedChips.map { it.guid }.sorted(), isConfirmed))
                        .toSingle()
                        .map { it.data?.createChannel }
                        .map { createChannelPayload ->
                            createChannelPayload.errors?.run {
                                // The warning is raised when the errors contain that exact text,
                                // and any channel in the same payload is still emitted.
                                if (contains("Relationship Warning")) {
                                    LiveDataUtils.setValue(relationshipWarning, true)
                                }
                            }

                            // A missing channel yields Pair(null, message), which onSearchResult
                            // only uses to clear the loading flag.
                            createChannelPayload.channel?.toChannelSummary(chatDAO)
                                    ?.let { Pair(it, message) } ?: Pair(null, message)
                        }
                        .toObservable()
                        .doOnError { onSearchError(it) }
                        .onErrorResumeNext(Observable.empty<Pair<ChannelSummary?, String>>())
            } else {
                Observable.empty<Pair<ChannelSummary?, String>>()
            }

    /**
     * For example, a summary whose channel guid is "c1", paired with message "hi", publishes
     * ("c1", "hi"), while a null summary publishes nothing.
     */
    private fun onSearchResult(result: Pair<ChannelSummary?, String>) {
        LiveDataUtils.setValue(isLoadingSearch, false)
        // The id the result we're gonna work on
        result.first?.let { summary ->
            channelSummaryCache.addSummary(summary)
            LiveDataUtils.setValue(searchResult, Pair(summary.channel.guid, result.second))
        }
    }

    private fun onSearchError(e: Throwable) {
        logUtils.recordError(e)
        LiveDataUtils.setValue(isLoadingSearch, false)
    }

    private fun bindSearchText(observable: Observable<String>) =
            compositeDisposable.add(observable
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            {
                                // The same text means RELOADING, which shows the refresh
                                // indicator. New text means FILTERING, which shows none, and both
                                // modes replace the loaded chips.
                                val mode = if (searchText != it) LoadMode.FILTERING else LoadMode.RELOADING
                                this.searchText = it
                                refresh(mode)
                            },
                            logUtils::recordError
                    )
            )

    private fun bindLoadMoreTrigger(observable: Observable<Boolean>) =
            compositeDisposable.add(observable
                            .switchMap {
                                // The flag is set for each confirm emission, and it is cleared in
                                // onNext or on error.
                                LiveDataUtils.setValue(isLoadingDetail, true)

                                snServiceProvider
                                        .graphQlClient
                                        .query(GetChannelQuery(
                                                Optional.Absent,
                                                Optional.Present(50),
                                                Optional.Present(selectedChips.map { it.guid })
                                        ))
                                        .toSingle()
                                        .map {
                                            // Wrapping the possibly null summary still sends an
                                            // item to onNext, so the loading flag is cleared even
                                            // when no channel comes back.
                                            it.data?.channel?.toChannelSummary(chatDAO).optionalOf()
                                        }
                                        .toObservable()
                                        .doOnError {
                                            logUtils.recordError(it)
                                            LiveDataUtils.setValue(isLoadingDetail, false)
                                        }
                                        .onErrorResumeNext(Observable.empty())
                            }
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .subscribe(
                                    {
                                        LiveDataUtils.setValue(isLoadingDetail, false)
                                        it.value?.let {
                                            channelSummaryCache.addSummary(it)
                                            LiveDataUtils.setValue(searchResult, Pair(it.channel.guid, null))
                                        }
                                    },
                                    {
                                        logUtils.recordError(it)
                                        LiveDataUtils.setValue(isLoadingDetail, false)
                                    }
                            )
            )

    /**
     * A null cursor makes the whole call a no-op returning null. Otherwise the previous page
     * request is disposed first, so its results cannot land after the new ones.
     */
    fun refresh(refreshType: LoadMode) = nextCursor?.let { cursor ->
        searchDisposable?.run {
            if (!isDisposed) dispose()
        }

        if (refreshType != LoadMode.FILTERING) {
            LiveDataUtils.setValue(isRefreshing, true)
        }

        compositeDisposable.add((snServiceProvider.graphQlClient
                .query(GetContactsQuery(Optional.Present(searchText), Optional.Present(50), Optional.Present(cursor)))
                .toSingle()
                .map {
                    it.data?.chatContacts?.chatUserDetails?.let {
                        // The cursor is updated inside map, on the io thread, before the chips
                        // reach the main thread.
                        nextCursor = it.pageInfo.endCursor
                        it.edges?.mapNotNullTo(arrayListOf()) { it?.node?.toUser() } ?: listOf()
                    } ?: listOf()
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { newChips ->
                            LiveDataUtils.setValue(isRefreshing, false)
                            // PAGING appends, so 50 loaded chips plus a 50-item page give 100.
                            // FILTERING and RELOADING replace the list.
                            if (refreshType != LoadMode.PAGING) {
                                loadedChips.clear()
                            }
                            loadedChips.addAll(newChips)
                            updateChips()
                        },
                        { e ->
                            logUtils.recordError(e)
                            LiveDataUtils.setValue(isRefreshing, false)
                        }
                )
                .also {
                    searchDisposable = it
                }))
    }

    private fun updateChips() {
        // Exclusion relies on User equality, and the published list is a fresh copy.
        LiveDataUtils.setValue(chips, loadedChips.filter {
            !selectedChips.contains(it)
        }.toList())
    }

    fun addChip(chip: User) {
        selectedChips.add(chip)
        updateChips()
    }

    fun removeChip(i: Int) {
        // An index outside selectedChips throws IndexOutOfBoundsException.
        selectedChips.removeAt(i)
        updateChips()
    }

    fun clearSelectedChips() {
        // This does not call updateChips, so previously hidden users stay out of the chip list
        // until the next update.
        selectedChips.clear()
    }

    fun getChips(): LiveData<List<User>> {
        return chips
    }

    fun getRefreshing(): LiveData<Boolean> {
        return isRefreshing
    }

    fun getSearchResults(): LiveData<Pair<String, String?>> {
        return searchResult
    }

    fun getLoading(): LiveData<Boolean> {
        return isLoadingSearch
    }

    fun getIsLoadingDetail(): LiveData<Boolean> {
        return isLoadingDetail
    }

    fun getSearchTextSubject(): BehaviorSubject<String> {
        return searchTextSubject
    }

    fun getConfirmSubject(): BehaviorSubject<Boolean> {
        return confirmSubject
    }

    fun getMessageText(): BehaviorSubject<String> {
        return messageText
    }

    fun getSelectedChips(): List<User> {
        // The mutable backing list itself is returned, typed as List.
        return selectedChips
    }

    fun getRelationshipWarning(): LiveData<Boolean> {
        return relationshipWarning
    }

    override fun onCleared() {
        // Clearing disposes every subscription, including in-flight queries, so none of them post
        // results after the view model is cleared.
        compositeDisposable.clear()
    }
}
