/*
 * Holds the activity feed's screen state: the full feed of unfinished and completed loan tasks,
 * the home screen's task list, settings, paged results, links, the profile and appraisal data,
 * each exposed as LiveData. Loads run as coroutines through launchJob: they fetch through the
 * ActivityFeedUtils repository, then either postValue the result or switch to Main before editing
 * the feed's lists. The move methods first copy the current state into feed or
 * loanTaskListSnapshot, then edit the lists in place on Main. They record each completed id in
 * pendingGuids and send it to the repository. Most edits address tasks by their index in
 * unfinishedLoanTasks, so callers must pass indexes that match the current feed.
 */
package activityfeed

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import activityFeed.AbstractLoanTask
import activityFeed.ActivityFeedHomeScreenData
import activityFeed.ActivityFeedResponse
import activityFeed.ActivityFeedSettings
import activityFeed.AggregatedLoanTask
import activityFeed.LoanTask
import activityFeed.LoanTaskSetting
import activityFeed.PagedAggregatedLoanTasks
import activityFeed.PagedResolvedLoanTasks
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import app.contact.LinksRepository
import app.contact.ProfileRepository
import credit.ContactInfoResponse
import contacts.LOProfile
import contacts.ContactType
import app.drawing.refresh
import app.drawing.tryAsync
import drawing.updateValue
import javax.inject.Inject
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.rx2.awaitSingle
import kotlinx.coroutines.rx2.awaitSingleOrNull
import kotlinx.coroutines.withContext
import app.loan.Appraisal
import app.push.MessageUtils
import push.MessageState
import app.activityfeed.utils.ActivityFeedUtils

public class ActivityFeedViewModel(app: Application) : SNBaseViewModel(app) {

    @Inject
    lateinit var profileProvider: ProfileRepository

    @Inject
    lateinit var linkUtils: LinksRepository

    @Inject
    lateinit var messageUtils: MessageUtils

    /**
     * Kotlin runs initializers in textual order, so this injection must stay above messageState,
     * which reads messageUtils while the object is being built.
     */
    init {
        GlobalApplication.component.inject(this)
    }

    val eventId : MutableLiveData<String> = MutableLiveData()
    private val loading: MutableLiveData<Boolean> = MutableLiveData()
    private val refreshing: MutableLiveData<Boolean> = MutableLiveData()
    var currentPage: Int = 0
    /**
     * Holds the event id and its index in unfinishedLoanTasks. loadLoanTasks(true) passes both to
     * loadPagedAggregatedTasks, and containsSelectedEvent matches on the id. The defaults are an
     * empty id and index -1.
     */
    var selectedEvent = "" to -1
    var servicerId: String = ""
    var settingsId: String = ""
    var resolvedCursor = ""
    /**
     * Checked by loadPagedResolvedTasks: while false, that method returns before sending any
     * request.
     */
    var hasMoreResolved: Boolean = true
    var aggregatedCursor: String = ""
    /**
     * Checked by loadPagedAggregatedTasks, which sends aggregatedCursor with its request and
     * returns early while this is false.
     */
    var hasMoreAggregated: Boolean = true

    /**
     * A copy of the home screen data, taken in moveLoanTasksToComplete before the list is changed.
     */
    internal var loanTaskListSnapshot: ActivityFeedHomeScreenData? = null

    private val loanTaskListState: MutableLiveData<ActivityFeedHomeScreenData> = MutableLiveData()
    /**
     * Both names refer to the same LiveData object, so the move methods below edit the same state
     * that loadHomeScreenData posts to.
     */
    val loanTaskListLive: MutableLiveData<ActivityFeedHomeScreenData> = loanTaskListState

    private val linksState: MutableLiveData<ContactInfoResponse> = MutableLiveData()
    val linksLive: LiveData<ContactInfoResponse> = linksState

    /**
     * A copy of the feed, taken at the start of each move method before its lists are edited.
     */
    internal var feed: ActivityFeedResponse? = null
    internal val feedState: MutableLiveData<ActivityFeedResponse> = MutableLiveData()
    val feedLive: LiveData<ActivityFeedResponse> = feedState

    val messageState: LiveData<MessageState> = messageUtils.getStatus()

    private val resolvedState: MutableLiveData<PagedResolvedLoanTasks> = MutableLiveData()
    val resolvedLive: LiveData<PagedResolvedLoanTasks> = resolvedState

    private val pagedAggregatedState: MutableLiveData<PagedAggregatedLoanTasks> = MutableLiveData()
    val pagedAggregatedLive: LiveData<PagedAggregatedLoanTasks> = pagedAggregatedState

    private val loanTaskSettingsState: MutableLiveData<ActivityFeedSettings> = MutableLiveData()
    val loanTaskSettingsLive: LiveData<ActivityFeedSettings> = loanTaskSettingsState

    /**
     * Ids of tasks moved to completed. It only grows here and is sent whole to undoMutateLoanTask.
     */
    val pendingGuids = arrayListOf<String>()
    val appraisalEventsState: MutableLiveData<Appraisal> = MutableLiveData()

    /** The signed-in servicer's profile, fetched once when the view model is made. */
    val profile: MutableLiveData<LOProfile> = MutableLiveData()

    /** The toolbar's title, which each feed page sets; the profile and menu buttons show on the main feed. */
    val title: MutableLiveData<String> = MutableLiveData()
    /**
     * Returns the same object as title, so writes through either name reach the same observers.
     */
    val titleLive: MutableLiveData<String> get() = title
    val showMenuButtons: MutableLiveData<Boolean> = MutableLiveData(true)

    /** The overflow menu (settings, mark all resolved) shows on the task pages. */
    val showOverflowMenu: MutableLiveData<Boolean> = MutableLiveData(false)

    /** The contact whose feed is shown: set from the profile before loadFeed. */
    private var feedContactId: String = ""
    private var feedContactType: ContactType? = null

    /**
     * Used by loadFeed only when the profile has no contact id yet.
     */
    fun setContactId(id: String) {
        feedContactId = id
    }

    fun setContactType(type: ContactType) {
        feedContactType = type
    }

    /** Loads the servicer's feed: the loan tasks and the home screen's cards. */
    fun loadFeed() {
        // Prefers the loaded profile's contact guid; when the profile is not yet loaded, it falls
        // back to the id from setContactId. Both loads below use this servicerId.
        servicerId = profile.value?.contactId?.guid ?: feedContactId
        loadLoanTasks()
        loadHomeScreenData(servicerId)
    }

    init {
        // Starts the profile fetch on Main as soon as the view model exists, writing into profile.
        launchJob(Dispatchers.Main) { FetchLoProfileCoroutine(profile, this@ActivityFeedViewModel).run() }
    }
    
    var repository = ActivityFeedUtils(snServiceProvider)
        private set

    /**
     * Set by every loadLoanTasks call. removeResolved reads it, so calling removeResolved before
     * any loadLoanTasks throws because the lateinit is uninitialized.
     */
    private lateinit var reloadJob: Job

    /**
     * Reflects a server-side completion in the local feed. completedTasks is the repository's
     * result; when singleTask is aggregated, that list must be non-empty and start with an
     * AggregatedLoanTask, or first() and the cast throw.
     */
    private fun applyTaskChange(
        singleTask: AbstractLoanTask?,
        completedTasks: List<AbstractLoanTask>,
        loanTaskIndex: Int,
        aggregatedTaskIndex: Int,
        moveSingleToComplete: Boolean = false
    ) {

        if( singleTask != null ) {
            // The count is lowered for any non-null task, plain or aggregated, and the home screen
            // data is then reloaded from the server.
            feedState.value?.let{ it.aggregateLoanTasksCount -= 1 }

            loadHomeScreenData(servicerId)
            if (singleTask is AggregatedLoanTask) {
                // take over the header fields of the updated aggregated task
                singleTask.title = completedTasks.first().title
                singleTask.subtitle = completedTasks.first().subtitle
                singleTask.icon = completedTasks.first().icon
                singleTask.totalTask = (completedTasks.first() as AggregatedLoanTask).totalTask
                // When the child was already removed (moveSingleToComplete true), flagging
                // loanTaskIndex would mark the next child instead, so it is only flagged when it
                // is still in place.
                if (!moveSingleToComplete) {
                    ((feedState.value?.unfinishedLoanTasks?.get(aggregatedTaskIndex)) as AggregatedLoanTask).loanTasks[loanTaskIndex].apply { resolved = true }
                }
            } else if (singleTask is LoanTask) {
                // A plain task moves to the front of completed, so the newest completion is listed
                // first.
                feedState.value?.unfinishedLoanTasks?.remove(singleTask)
                feedState.value?.completedLoanTasks?.add(0, singleTask)
                feedState.refresh()
            }
        }
    }

    fun dismissFirstTask() {
        // Throws when the unfinished list is empty; a null feed does nothing.
        feedState.value?.unfinishedLoanTasks?.removeAt(0)
        feedState.refresh()
    }

    fun removeResolved() {
        // Skips the pass when the last reload job was cancelled and is no longer running.
        if (reloadJob.isCancelled && !reloadJob.isActive) return

        // move resolved child tasks to the completed list and expand aggregated tasks with fewer than 4 tasks
        launchJob(Dispatchers.Main) {
            // reversed() iterates over a copied list from the end, so inserting children at index
            // and removing the parent only shifts positions that were already visited.
            feedState.value?.unfinishedLoanTasks?.withIndex()?.reversed()?.forEach { (index, abstractLoanTask) ->
                if (abstractLoanTask is AggregatedLoanTask) {
                    val iterator = abstractLoanTask.loanTasks.iterator()
                    while( iterator.hasNext() ) {
                        val it = iterator.next()
                        // iterator.remove() lets resolved children be dropped while the list is
                        // being walked; each one goes to the front of completed.
                        if (it.resolved) {
                            feedState.value?.completedLoanTasks?.add(0, it)
                            iterator.remove()
                        }
                    }
                    // The test uses totalTask, not how many children remain after the resolved
                    // ones left.
                    if (abstractLoanTask.totalTask < 4) {
                        abstractLoanTask.loanTasks.forEach {
                            // Each child is inserted at the same index, so children [a, b, c] end
                            // up as [c, b, a] just before the parent, and the parent is then
                            // removed.
                            feedState.value?.unfinishedLoanTasks?.add(index, it)
                        }
                        feedState.value?.unfinishedLoanTasks?.remove(abstractLoanTask)
                    }
                }
            }
            // refill the home screen list with the unfinished tasks when fewer than 4 aggregated tasks remain
            feedState.value?.let {
                // With fewer than 4 aggregated tasks, the home list's tasks are cleared and
                // refilled with the whole unfinished list. This happens only when the home data is
                // already loaded.
                if ( (it.aggregateLoanTasksCount) < 4 ) {
                    loanTaskListState.value?.let {
                        it.loanTasks?.let {
                            it.clear()
                            it.addAll(feedState.value?.unfinishedLoanTasks ?: arrayListOf())
                        }
                    }
                }
            }
            feedState.refresh()
        }
    }

    /**
     * False when the feed has not loaded or when no unfinished task has the selected event id.
     */
    fun containsSelectedEvent():Boolean = feedLive.value?.unfinishedLoanTasks?.find { it.eventId == selectedEvent.first } != null

    fun loadLoanTaskSettings() {
        launchJob(Dispatchers.IO) {
            // postValue is used because this runs on the IO dispatcher.
            loanTaskSettingsState.postValue(repository.getLoanTaskSettings(servicerId).await())
        }
    }

    fun loadLoanTasks(refreshPaging: Boolean = false) {
        // The job is kept so removeResolved can tell whether the reload was cancelled.
        reloadJob = launchJob(Dispatchers.IO) {
            val data = repository.getLoanTasks(servicerId).await()
            withContext(Dispatchers.Main) {
                // Same rule as in removeResolved: below 4 aggregated tasks, the home list mirrors
                // the fresh unfinished tasks.
                if (data.aggregateLoanTasksCount < 4 ) {
                    loanTaskListState.value?.let {
                        it.loanTasks?.let {
                            it.clear()
                            it.addAll(data.unfinishedLoanTasks)
                        }
                    }
                }
                // The paging reload below must come after this assignment, because it appends into
                // the task at selectedEvent's index in this new feed.
                feedState.value = data
                if ( refreshPaging ) {
                    loadPagedAggregatedTasks(selectedEvent.first, selectedEvent.second)
                }
            }
        }
    }

    fun getLoading(): MutableLiveData<Boolean> = loading

    fun refreshMessages() {
        messageUtils.fetchMessages()
    }

    fun loadPagedAggregatedTasks(eventId: String, index: Int) {
        launchJob(Dispatchers.IO) {
            // With no further pages, nothing is fetched or posted.
            if (!hasMoreAggregated) return@launchJob
            val data = repository.getPagedAggregatedTasks(servicerId, eventId, aggregatedCursor).await()
            // The page is posted to observers, and its items are also appended on Main to the
            // children of the task at index. That task must be an AggregatedLoanTask, or the cast
            // throws.
            pagedAggregatedState.postValue(data)
            withContext(Dispatchers.Main) {
                (feedState.value?.unfinishedLoanTasks?.get(index) as AggregatedLoanTask).loanTasks.addAll(data.items)
            }
        }
    }

    fun loadPagedResolvedTasks() {
        launchJob(Dispatchers.IO) {
            if ( !hasMoreResolved ) return@launchJob
            val data = repository.getPagedResolvedTasks(servicerId, resolvedCursor).await()
            withContext(Dispatchers.Main) {
                // Appends to completed on Main before the page is posted, so observers of
                // resolvedLive see the extended list.
                feedState.value?.completedLoanTasks?.addAll(data.items)
            }
            resolvedState.postValue(data)
        }
    }

    /**
     * Each call builds a new LiveData and starts a new profile load; no result is cached.
     */
    fun getAppraisalEventsLive(): LiveData<LOProfile> = createEventsLiveData()

    fun getRefreshing(): MutableLiveData<Boolean> = refreshing

    /**
     * Only the repository call runs on Default; the caller awaits the returned Deferred.
     */
    suspend fun markAggregatedTasksComplete(eventId: String): Deferred<ArrayList<String>> = withContext(Dispatchers.Default){
        return@withContext repository.markAggregatedTasksComplete(eventId)
    }

    suspend fun markAllTasksComplete(): Deferred<ArrayList<String>> = withContext(Dispatchers.Default) {
        return@withContext repository.markAllTasksComplete()
    }

    /**
     * Index -1 moves every unfinished task to completed. Any other index moves just that task,
     * which may be aggregated or plain.
     */
    suspend fun moveAllToComplete(index: Int) = withContext(Dispatchers.Main) {
        feed = feedState.value?.copy()
        if ( index == -1 ) {
            // Both loops walk toList() copies, so removing from the live lists while iterating
            // does not break the iteration.
            feedState.value?.unfinishedLoanTasks?.toList()?.forEach { loanTask ->
                if( loanTask is AggregatedLoanTask ) {
                    loanTask.loanTasks.toList().forEach { child ->
                        loanTask.loanTasks.remove(child)
                        feedState.value?.completedLoanTasks?.add(0, child.apply {
                            resolved = true
                            pendingGuids.add(id)
                            launchJob {
                                // Each launched request passes the whole pendingGuids list rather
                                // than only this child's id.
                                repository.markLoanTaskComplete(pendingGuids).await()
                            }
                        })
                    }
                    feedState.value?.unfinishedLoanTasks?.remove(loanTask)
                } else {
                    feedState.value?.completedLoanTasks?.let { completedLoanTasks ->
                        val singleTask = loanTask as LoanTask
                        feedState.value?.unfinishedLoanTasks?.remove(singleTask)
                        singleTask.resolved = true
                        pendingGuids.addAll(arrayListOf(singleTask.id))
                        launchJob {
                            repository.markLoanTaskComplete(pendingGuids).await()
                        }
                        completedLoanTasks.add(0, singleTask)
                    }
                }
            }
            feedState.refresh()
            return@withContext
        }
        // For an aggregated task, the server marks its whole event complete and the returned ids
        // join pendingGuids. The children are only flagged resolved; the task is removed and the
        // feed reloaded only when currentPage is 1.
        val aggregatedLoanTask = feedState.value?.unfinishedLoanTasks?.get(index)
        if (aggregatedLoanTask is AggregatedLoanTask) {
            val allMoveGuids = markAggregatedTasksComplete(aggregatedLoanTask.eventId).await()
            pendingGuids.addAll(allMoveGuids)
            aggregatedLoanTask.loanTasks.forEach {
                it.resolved = true
            }
            if ( currentPage == 1) {
                feedState.value?.unfinishedLoanTasks?.removeAt(index)
                loadLoanTasks()
            }
        } else {
            feedState.value?.completedLoanTasks?.let { completedLoanTasks ->
                val singleTask = feedState.value?.unfinishedLoanTasks?.removeAt(index) as LoanTask
                singleTask.resolved = true
                pendingGuids.add(singleTask.id)
                // The request carries only this task's id, and the task goes to the front of
                // completed.
                launchJob(Dispatchers.Default) {
                    repository.markLoanTaskComplete(arrayListOf(singleTask.id)).await()
                }
                completedLoanTasks.add(0, singleTask)
            }
        }
        feedState.refresh()
    }

    /**
     * Chooses the case from its arguments. Both indexes set means one swiped child of an
     * aggregated task. Only aggregatedTaskIndex set hands off to moveAllToComplete. Otherwise the
     * task is taken from the home screen list.
     */
    suspend fun moveLoanTasksToComplete( aggregatedTaskIndex: Int = -1, loanTaskIndex: Int = -1, loanTaskId: String? = null ) = withContext(Dispatchers.Main) {
        feed = feedState.value?.copy()
        if ( loanTaskIndex > -1 && aggregatedTaskIndex > -1 ) {
            //move specific swiped loantask (within aggregated loantask) to completed
            feedState.value?.completedLoanTasks?.let { completedLoanTasks ->
                val singleTask = (feedState.value?.unfinishedLoanTasks?.get(aggregatedTaskIndex) as AggregatedLoanTask).loanTasks.removeAt(loanTaskIndex)
                pendingGuids.add(singleTask.id)
                singleTask.resolved = true
                val task = feedState.value?.unfinishedLoanTasks?.get(aggregatedTaskIndex)
                // The server result is awaited before applyTaskChange, which copies the aggregated
                // header from its first entry. Passing true keeps applyTaskChange from flagging a
                // child that has already been removed.
                val taskList = repository.markLoanTaskComplete(arrayListOf(singleTask.id)).await()
                applyTaskChange(task, taskList, loanTaskIndex, aggregatedTaskIndex, true)
                completedLoanTasks.add(0, singleTask)
            }
            feedState.refresh()
        } else if ( aggregatedTaskIndex > -1 ) {
            moveAllToComplete(aggregatedTaskIndex)
        } else {
            //move from eventListTasks to complete
            if ( loanTaskListLive.value?.loanTasks?.size == 0 ) {
                pendingGuids.addAll( markAllTasksComplete().await() )
                loanTaskListSnapshot = loanTaskListLive.value?.copy()
                loanTaskListLive.value?.unresolvedLoanTasksCount = 0
                loanTaskListLive.refresh()
                return@withContext
            }
            // The copy is taken before anything is removed.
            loanTaskListSnapshot = loanTaskListLive.value?.copy()
            if ( loanTaskId == null ) {
                // Removes by index when no id is given; with the default index of -1, removeAt
                // throws.
                val singleTask = loanTaskListLive.value?.loanTasks?.removeAt(loanTaskIndex) as LoanTask
                pendingGuids.add(singleTask.id)
                mutateLoanTask(arrayListOf(singleTask.id))
                loanTaskListLive.refresh()
            } else {
                // When no task has loanTaskId, nothing is removed or sent, but the list is still
                // refreshed.
                val loanTasks = loanTaskListLive.value?.loanTasks as ArrayList<LoanTask>
                loanTasks.find { it.id == loanTaskId }?.let { singleTask ->
                    pendingGuids.add(singleTask.id)
                    mutateLoanTask(arrayListOf(singleTask.id))
                    loanTaskListLive.value?.loanTasks?.remove(singleTask)
                }
                loanTaskListLive.refresh()
            }
        }
    }

    /**
     * With the default indexes this only sends the ids to the server. When loanTaskIndex is given,
     * the result is applied through applyTaskChange with moveSingleToComplete false. The affected
     * task is the top-level task at loanTaskIndex, or the aggregated task at aggregatedTaskIndex
     * when that index is 0 or more.
     */
    fun mutateLoanTask(guids: ArrayList<String>, loanTaskIndex: Int = -1, aggregatedTaskIndex: Int = -1) {
        launchJob(Dispatchers.Main) {
            val taskList = repository.markLoanTaskComplete(guids).await()
            if (loanTaskIndex > -1) {
                // only apply the changes when a task index was passed
                var task:AbstractLoanTask? = null
                if (aggregatedTaskIndex < 0) {
                    task = feedState.value?.unfinishedLoanTasks?.get( loanTaskIndex )
                } else {
                    task = feedState.value?.unfinishedLoanTasks?.get( aggregatedTaskIndex )
                }
                applyTaskChange(task, taskList, loanTaskIndex, aggregatedTaskIndex)
            }
        }
    }

    fun mutateLoanTaskSettings(setting: LoanTaskSetting, resetPaging: Boolean = false) {
        launchJob(Dispatchers.IO) {
            val result = repository.mutateLoanTaskSettings(settingsId, setting).await()
            // Only a response with data reloads the home screen and the loan tasks; resetPaging
            // becomes loadLoanTasks' refreshPaging.
            if (result.data != null) {
                loadHomeScreenData(servicerId)
                loadLoanTasks( resetPaging )
            }
        }
    }

    fun loadAggregatedLoanTask(eventId: String, index: Int) {
        launchJob(Dispatchers.Main) {
            val data = repository.getAggregatedLoanTask(servicerId, eventId).await()
            // An empty response keeps the current children. A task at index that is not aggregated
            // is left as it is.
            if (data.isNotEmpty()) {
                val aggregatedTask = feedState.value?.unfinishedLoanTasks?.get(index)
                if (aggregatedTask is AggregatedLoanTask) {
                    aggregatedTask.loanTasks = data
                    feedState.refresh()
                }
            }
        }
    }

    suspend fun undoMutateLoanTask(resolved: Boolean, needsAction: Boolean): Deferred<Boolean> =
        withContext(Dispatchers.IO) {
            // Sends every id in pendingGuids with the two flags. A block yielding false is passed
            // to tryAsync as its second block.
            tryAsync(
                Dispatchers.IO,
                { repository.undoMutateLoanTask(pendingGuids, resolved, needsAction).await() },
                { false })
        }

    fun loadAppraisalPagedEvents(guid: String, after: String) {
        launchJob(Dispatchers.IO) {
            val data = repository.getAppraisalPagedEvents(guid, after).await()
            val existingData = appraisalEventsState.value
            // The first page sets the value. Later pages join onto the existing histories in
            // order: 10 loaded plus 5 new gives 15, with the new ones last.
            if (existingData == null) {
                appraisalEventsState.updateValue(data)
            } else {
                appraisalEventsState.value?.appraisalHistories = existingData.appraisalHistories + data.appraisalHistories
                appraisalEventsState.refresh()
            }
        }
    }

    fun loadHomeScreenData(servicerId: String){
        launchJob(Dispatchers.IO) {
            val data = repository.getHomeScreenLoanTasks(servicerId).await()
            // Replaces the whole home screen data, including any list loadLoanTasks refilled
            // before.
            loanTaskListState.postValue(data)
        }
    }

    private fun createEventsLiveData(): MutableLiveData<LOProfile> {
        val data = MutableLiveData<LOProfile>()
        launchJob(Dispatchers.IO) {
            val details = profileProvider.loadCurrentProfile(false).awaitSingleOrNull()
            // let is called on the nullable value without ?., so a missing profile is posted as
            // null.
            details.let {
                data.postValue(details)
            }
        }
        return data
    }

    fun loadLinks() {
        launchJob(Dispatchers.IO) {
            // A null response is posted as null as well.
            linksState.postValue(linkUtils.getLinksResponse(false).awaitSingleOrNull())
        }
    }
}
