package app.activityfeed.utils

import app.drawing.tryAsync
import app.graphql.ActivityFeedLoanTaskHomeScreenQuery
import app.graphql.ActivityFeedLoanTasksQuery
import app.graphql.ActivityFeedMarkAggregatedLoanTaskCompletedMutation
import app.graphql.ActivityFeedMarkLoanTasksCompletedMutation
import app.graphql.ActivityFeedPagedResolvedLoanTasksQuery
import app.graphql.ActivityFeedUnfinishedAggregatedLoanTasksQuery
import app.graphql.AppraisalHistoriesQuery
import app.loan.Appraisal
import app.mapper.extractAggregatedTasks
import app.mapper.extractTaskGroups
import com.apollographql.apollo3.api.ApolloResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

/*
 * The activity feed's calls as ActivityFeedUtils makes them: the operations and mappers under the
 * argument names it passes, handed on to the operations' own names.
 */

/** Runs block in coroutineScope on dispatcher; an Exception becomes the value default gives. */
fun <T> tryAsync(
    coroutineScope: CoroutineScope,
    dispatcher: CoroutineDispatcher,
    block: suspend CoroutineScope.() -> T,
    default: (Exception) -> T
): Deferred<T> = coroutineScope.tryAsync(dispatcher, block, default)

fun ActivityFeedUnfinishedAggregatedLoanTasksQuery(servicerGuid: String, electronicNoteEventGuid: String, cursor: String) =
    ActivityFeedUnfinishedAggregatedLoanTasksQuery(servicerGuid = servicerGuid, eventId = electronicNoteEventGuid, after = cursor)

fun ActivityFeedPagedResolvedLoanTasksQuery(servicerProfileId: String, cursor: String) =
    ActivityFeedPagedResolvedLoanTasksQuery(servicerGuid = servicerProfileId, after = cursor)

fun ActivityFeedLoanTasksQuery(servicerProfileId: String, cursor: String) =
    ActivityFeedLoanTasksQuery(servicerGuid = servicerProfileId, after = cursor)

fun ActivityFeedLoanTaskHomeScreenQuery(servicerProfileId: String) =
    ActivityFeedLoanTaskHomeScreenQuery(servicerGuid = servicerProfileId)

fun ActivityFeedMarkAggregatedLoanTaskCompletedMutation(electronicNoteEventGuid: String) =
    ActivityFeedMarkAggregatedLoanTaskCompletedMutation(eventId = electronicNoteEventGuid)

fun ActivityFeedMarkLoanTasksCompletedMutation(loanTaskIds: List<String>, isComplete: Boolean) =
    ActivityFeedMarkLoanTasksCompletedMutation(guidList = loanTaskIds, completed = isComplete)

fun Appraisal.Companion.fromGraphqlParser(response: ApolloResponse<AppraisalHistoriesQuery.Data>): Appraisal =
    graphqlParser(response)

fun extractAggregatedTasks(result: ApolloResponse<ActivityFeedUnfinishedAggregatedLoanTasksQuery.Data>) =
    result.extractAggregatedTasks()

fun extractTaskGroups(result: ApolloResponse<ActivityFeedMarkLoanTasksCompletedMutation.Data>) =
    result.extractTaskGroups()

suspend fun getLoanTask(result: ApolloResponse<ActivityFeedLoanTasksQuery.Data>) =
    app.mapper.getLoanTask(response = result)

suspend fun toPagedAggregatedResponse(result: ApolloResponse<ActivityFeedUnfinishedAggregatedLoanTasksQuery.Data>) =
    app.mapper.toPagedAggregatedResponse(response = result)

suspend fun toPagedResolvedResponse(result: ApolloResponse<ActivityFeedPagedResolvedLoanTasksQuery.Data>) =
    app.mapper.toPagedResolvedResponse(response = result)

/** The feed screen as the action handler drives it: its loading state and its view model. */
fun com.ralmetia.activityFeed.controllers.ActivityFeedActivity.setLoading(enable: Boolean) = loading(enable)

val com.ralmetia.activityFeed.controllers.ActivityFeedActivity.viewModel2: activityfeed.ActivityFeedViewModel get() = vm

/** An action's argument: its value and the name of the value's type. */
val activityFeed.FeedActionArgument.value: Any get() = data

val activityFeed.FeedActionArgument.type: String get() = className

/** The appraisal the feed shows and the feed's loading state, as the action handler sets them. */
val activityfeed.ActivityFeedViewModel.appraisalLiveData: androidx.lifecycle.MutableLiveData<Appraisal> get() = appraisalEventsState

val activityfeed.ActivityFeedViewModel.loadingLiveData: androidx.lifecycle.MutableLiveData<Boolean> get() = getLoading()

/** The assignments' endpoints are the app's REST service's. */
val app.api.ApiServices.assignmentsApi: app.api.LoanApi get() = service

/** A link the action handler passes on opens in custom tabs when they are there. */
fun com.ralmetia.activityFeed.controllers.ActivityFeedActivity.onLinkClicked(link: contacts.Link) = openLink(link)
