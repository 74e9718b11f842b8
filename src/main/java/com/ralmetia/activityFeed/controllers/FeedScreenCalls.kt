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
