package com.ralmetia.activityFeed.controllers

import activityFeed.EventLoanTask
import activityfeed.ActivityFeedViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import contacts.LOProfile

/*
 * The feed view model and the summary card as the feed's pages call them.
 */

/** The servicer's profile, fetched anew for each caller. */
val ActivityFeedViewModel.appraisalEventsLive: LiveData<LOProfile> get() = getAppraisalEventsLive()

val ActivityFeedViewModel.loading: MutableLiveData<Boolean> get() = getLoading()

val ActivityFeedViewModel.refreshing: MutableLiveData<Boolean> get() = getRefreshing()

fun ActivityFeedViewModel.setCurrentPage(page: Int) {
    currentPage = page
}

/** Reloads the feed's events: the unfinished and completed loan tasks. */
fun ActivityFeedViewModel.refreshEvents() = loadLoanTasks()

/** The summary card of unresolved tasks: whether there are none, how many, and their icons. */
fun EventLoanTask.setEmpty(empty: Boolean) {
    this.empty = empty
}

fun EventLoanTask.setCount(count: Int) {
    this.count = count
}

fun EventLoanTask.setIcons(icons: List<String>?) {
    this.icons = icons
}

/** Pull-to-refresh on a feed page: the feed screen refreshes the feed and the profile. */
fun ActivityFeedActivity.subscribeToUpdates(swipeContainer: androidx.swiperefreshlayout.widget.SwipeRefreshLayout) =
    refresh(swipeContainer)

/** An action's kind and its argument, as the feed screen reads them. */
val activityFeed.FeedAction.type: activityFeed.FeedActionType get() = action

val activityFeed.FeedAction.payload: activityFeed.FeedActionArgument get() = argument

/*
 * The feed's actions as the feed screen asks the action handler for them.
 */
fun app.activityfeed.utils.ActionHandler.shareApp(profile: contacts.LOProfile, context: ActivityFeedActivity) = share(profile, context)

fun app.activityfeed.utils.ActionHandler.viewDocument(action: activityFeed.FeedAction, context: ActivityFeedActivity) =
    handleDocumentAction(action, context)

suspend fun app.activityfeed.utils.ActionHandler.handleDisclosureAssignment(assignmentGuid: String, loan: app.loan.Loan, context: ActivityFeedActivity) =
    showDisclosures(assignmentGuid, loan, context)

fun app.activityfeed.utils.ActionHandler.handleAssignment(assignment: app.loan.Assignment, actionOption: app.loan.ActionOption, context: ActivityFeedActivity) =
    showDisclosure(assignment, actionOption, context)

fun app.activityfeed.utils.ActionHandler.orderCredit(action: activityFeed.FeedAction, context: ActivityFeedActivity) = openCreditOrder(action, context)

fun app.activityfeed.utils.ActionHandler.reviewUserLoanApp(action: activityFeed.FeedAction, context: ActivityFeedActivity) =
    openLoanAppDetails(action, context)

fun app.activityfeed.utils.ActionHandler.viewLoanOptions(action: activityFeed.FeedAction, context: ActivityFeedActivity) =
    showLoanBottomSheet(action, context)

fun app.activityfeed.utils.ActionHandler.viewAppUser(data: loan.graphql.CompleteActivityDetails.OnAppUser, context: ActivityFeedActivity) =
    openContact(data, context)

fun app.activityfeed.utils.ActionHandler.viewAppraisal(action: activityFeed.FeedAction, context: ActivityFeedActivity) = openAppraisal(action, context)

fun app.activityfeed.utils.ActionHandler.showMessage(text: String, context: ActivityFeedActivity) = showToast(text, context)

/**
 * The home page redraws its cards after a swipe (the swiped task already left its list): no reload, which would race the task's
 * completion. The swipe's coroutine calls it off the main thread, so the change is posted to the list's thread.
 */
fun FragmentActivityFeedMain.refresh(guid: String) = view?.post { adapter.notifyDataSetChanged() }

/** The home page drops its onboarding card (the adapter's AggregatedTasksCard2 entries). */
fun FragmentActivityFeedMain.hideOnboardingCard() = clearAggregatedCards()

/*
 * Resolving and undoing tasks, as the feed screen asks the view model for it.
 */

/** The task guids the last resolve sent, which an undo sets back. */
val ActivityFeedViewModel.tasksToUndo: ArrayList<String> get() = pendingGuids

/** The group the aggregated list shows: its event id (key) and its index in the feed (value). */
val ActivityFeedViewModel.selectedGroup: Map.Entry<String, Int>
    get() = java.util.AbstractMap.SimpleImmutableEntry(selectedEvent.first, selectedEvent.second)

fun ActivityFeedViewModel.fetchTasks() = loadLoanTasks()

suspend fun ActivityFeedViewModel.resolveAll() = markAllTasksComplete()

suspend fun ActivityFeedViewModel.resolveGroup(eventId: String) = markAggregatedTasksComplete(eventId)

suspend fun ActivityFeedViewModel.resolveAggregate(groupIndex: Int) = moveAllToComplete(groupIndex)

/** Resolves one task: by its index (and guid) on the home list, a whole group, or a task inside a group. */
suspend fun ActivityFeedViewModel.resolveTask(index: Int = -1, guid: String? = null, groupIndex: Int = -1) =
    moveLoanTasksToComplete(aggregatedTaskIndex = groupIndex, loanTaskIndex = index, loanTaskId = guid)

fun ActivityFeedViewModel.updateTasks(guids: ArrayList<String>, groupIndex: Int, position: Int) =
    mutateLoanTask(guids, loanTaskIndex = position, aggregatedTaskIndex = groupIndex)

suspend fun ActivityFeedViewModel.undoResolve(resolved: Boolean, needsAction: Boolean) = undoMutateLoanTask(resolved, needsAction)

/** The pro tip is the feed's first card; dismissing it drops that card. */
fun ActivityFeedViewModel.dismissProTip() = dismissFirstTask()

/** A task's kind, e.g. "proTip": its event name. */
val activityFeed.AbstractLoanTask.code: String get() = eventName

/*
 * The feed screen's toolbar, bottom bar and refresh, under the names the screen calls them.
 */

/** The bottom navigation bar's compose view and the loading overlay of the feed's layout. */
val app.binding.ActivityFeedBinding.composeFeed: androidx.compose.ui.platform.ComposeView get() = bottomBar

val app.binding.ActivityFeedBinding.loadingOverlay: com.ralmetia.core.views.SNProgressBar get() = loading

/** The profile screen shows the licences tab when the servicer has licences. */
val LOProfile.showLicenses: Boolean get() = hasLicenses()

val contacts.ContactId.type: contacts.ContactType get() = contactType

/** The toolbar's avatar colours, as colour resources. */
fun com.ralmetia.snui.widget.SNUIAvatar.setBgColor(@androidx.annotation.ColorRes color: Int) {
    bgColor = color
}

fun com.ralmetia.snui.widget.SNUIAvatar.setTextColor(@androidx.annotation.ColorRes color: Int) {
    textColor = color
}

/** The NPS survey, shown when the user is asked for it. */
fun survey.WootricPrompter.prompt(activity: androidx.fragment.app.FragmentActivity) = showNps(activity)

fun app.contact.ProfileRepository.fetchProfile(forceReload: Boolean) = loadCurrentProfile(forceReload)

/** The feed's pull-to-refresh: the updater's refresh, the session refreshed first. */
class FeedRefresh(private val updater: app.loan2.Updater) {
    fun refresh() = this

    fun compose(sessionUtils: app.session.SessionUtils): io.reactivex.Completable =
        updater.withSessionRefresh().withProfileRefresh().update(sessionUtils)
}

fun app.loan2.Updater.feed() = FeedRefresh(this)

/** The main feed's filter is its servicer; applying it reloads the servicer's feed. */
val ActivityFeedViewModel.currentFilter: String get() = servicerId

fun ActivityFeedViewModel.applyFilter(servicerGuid: String) {
    loadLoanTasks()
    loadHomeScreenData(servicerGuid)
}

/** The pricing quick action opens the pricing (onboarding) screen. */
fun app.activityfeed.utils.ActionHandler.openPricing(context: ActivityFeedActivity) = openOnboarding(context)

/** A document rejected in the PDF viewer (by its loan doc id): the feed asks for the reason and rejects it. */
suspend fun app.activityfeed.utils.ActionHandler.viewDocumentById(loanDocId: String?, context: ActivityFeedActivity) {
    loanDocId?.let { showRejectDialog(it, context) }
}

/** A disclosure assignment task: its guid and its loan (the disclosure package's loan guid and type). */
val loan.graphql.CompleteActivityDetails.OnDisclosureAssignment.id: String get() = guid

class DisclosureLoan(val id: String, val __typename: String?)

val loan.graphql.CompleteActivityDetails.OnDisclosureAssignment.loan: DisclosureLoan?
    get() = disclosurePackage?.let { DisclosureLoan(it.loanGuid ?: "", it.loanType) }

/** The servicer as a contact card: the profile itself, with its photo. */
val LOProfile.contactInfo: contacts.ContactInfo get() = this

val contacts.ContactInfo.photoUrl: String get() = profileImgUrl.orEmpty()

/**
 * The feed's toolbar: the screen's toolbar builder (title), with the profile avatar
 * (profile_image_button) opening the profile; the toolbar is the screen's action bar.
 */
class FeedToolbarBuilder(private val activity: ActivityFeedActivity) {
    private val toolbar = activity.createChatHelper()
    private var profileClick: (() -> Unit)? = null

    fun title(title: CharSequence?) = apply { toolbar.title(title) }

    fun onProfileClick(listener: () -> Unit) = apply { profileClick = listener }

    fun build(): androidx.appcompat.widget.Toolbar? {
        profileClick?.let { listener ->
            activity.findViewById<android.view.View>(com.ralmetia.loans.client.AppResources.R.id.profile_image_button)
                ?.setOnClickListener { listener() }
        }
        // The feed's own toolbar is its action bar: it carries the options menu (af_menu).
        return toolbar.build()?.also { activity.setSupportActionBar(it) }
    }
}

fun ActivityFeedActivity.actionBarBuilder() = FeedToolbarBuilder(this)

/** The aggregated task list's views under the names its page calls them: the list and its pull-to-refresh (the root). */
val app.binding.AggregatedTaskListBinding.aggregatedRecylerView: androidx.recyclerview.widget.RecyclerView get() = recyclerView

val app.binding.AggregatedTaskListBinding.afAggregatedTasksSwipeContainer: androidx.swiperefreshlayout.widget.SwipeRefreshLayout get() = swipeRefresh
