/*
 * Converts Apollo GraphQL responses for the activity feed into the app's loan task models. Every
 * function that reads individual tasks passes each fragment through toLoanTask, which builds a
 * LoanTask and picks a typed FeedActionArgument for each action by the argument's class name,
 * using the small to...Action helpers. The extract functions walk the list query and the
 * completion mutation, either keeping tasks flat or wrapping groups in AggregatedLoanTask. The
 * suspend converters run the same walk on Dispatchers.Default and add counts and page cursors.
 * Most missing nullable fields become empty strings, zero or false instead of failing.
 */
package app.mapper

import activityFeed.AbstractLoanTask
import activityFeed.ActivityFeedHomeScreenData
import activityFeed.ActivityFeedResponse
import activityFeed.AggregatedLoanTask
import activityFeed.FeedAction
import activityFeed.FeedActionArgument
import activityFeed.FeedActionType
import activityFeed.LoanTask
import activityFeed.PagedAggregatedLoanTasks
import activityFeed.PagedResolvedLoanTasks
import app.graphql.ActivityFeedLoanTaskHomeScreenQuery
import app.graphql.ActivityFeedLoanTasksQuery
import app.graphql.ActivityFeedMarkLoanTasksCompletedMutation
import app.graphql.ActivityFeedPagedResolvedLoanTasksQuery
import app.graphql.ActivityFeedUnfinishedAggregatedLoanTasksQuery
import app.loan.Appraisal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import loan.graphql.CompleteActivityDetails
import com.apollographql.apollo3.api.ApolloResponse

/**
 * Builds one LoanTask from a task fragment; cursor is the paging cursor of the surrounding edge
 * and stays empty when a caller has none. Nullable strings fall back to empty strings and a
 * missing action list to an empty mutable list. The fragment must carry the OnLoanTask part,
 * because the cast on guid throws otherwise; that cast also smart-casts onLoanTask, so the
 * timestamp lines read it directly. onLoanTaskSet is true only when completed_at is present.
 */
fun CompleteActivityDetails.toLoanTask(cursor: String = ""): LoanTask {
    // Each action's type is its name upper-cased and looked up with valueOf, so "open" would look
    // up OPEN and a name with no matching constant throws IllegalArgumentException, ending the
    // whole conversion. The argument's className chooses which fragment is cast, and that fragment
    // must be non-null or the cast throws. A class name not listed, or a null one, yields a
    // FeedActionArgument holding that name, or an empty string, with an empty string payload.
    return LoanTask(
        eventId = this.eventId,
        eventName = this.eventName,
        verb = this.verb,
        className = this.activityActor?.className ?: "",
        activityActorGuid = this.activityActor?.guid ?: "",
        activityObjectClassName = this.activityObject?.className ?: "",
        activityObjectGuid = this.activityObject?.guid ?: "",
        title = this.title ?: "",
        subtitle = this.subtitle ?: "",
        actions = this.actions?.map { action ->
            FeedAction(
                action = FeedActionType.valueOf(action.action.uppercase()),
                actionName = action.action_name,
                argument = when (action.argument?.className) {
                    "AppUser" -> (action.argument.onAppUser as CompleteActivityDetails.OnAppUser).toAppUserAction()
                    "Appraisal" -> (action.argument.onAppraisal as CompleteActivityDetails.OnAppraisal).toAppraisalAction()
                    "CreditReport" -> (action.argument.onCreditReport as CompleteActivityDetails.OnCreditReport).toCreditReportAction()
                    "DisclosureAssignment" -> (action.argument.onDisclosureAssignment as CompleteActivityDetails.OnDisclosureAssignment).toDisclosureAssignmentAction()
                    "Loan" -> (action.argument.onLoan as CompleteActivityDetails.OnLoan).toLoanAction()
                    "LoanDoc" -> (action.argument.onLoanDoc as CompleteActivityDetails.OnLoanDoc).toLoanDocAction()
                    "RemoteLoan" -> (action.argument.onRemoteLoan as CompleteActivityDetails.OnRemoteLoan).toRemoteLoanAction()
                    "String" -> (action.argument.onActionArgumentText as CompleteActivityDetails.OnActionArgumentText).toTextAction()
                    "UserLoanApp" -> (action.argument.onUserLoanApp as CompleteActivityDetails.OnUserLoanApp).toUserLoanAppAction()
                    "VerificationOrder" -> (action.argument.onVerificationOrder as CompleteActivityDetails.OnVerificationOrder).toVerificationOrderAction()
                    else -> FeedActionArgument(action.argument?.className ?: "", "")
                },
                text = action.text ?: "",
                icon = action.icon ?: ""
            )
        }?.toMutableList() ?: mutableListOf(),
        icon = this.icon ?: "",
        guid = (this.onLoanTask as CompleteActivityDetails.OnLoanTask).guid,
        createdAt = this.onLoanTask.created_at.toString(),
        viewedAt = this.onLoanTask.viewed_at.toString(),
        completedAt = this.onLoanTask.completed_at.toString(),
        onLoanTaskSet = this.onLoanTask.completed_at != null,
        cursor = cursor
    )
}

/**
 * Wraps the AppUser fragment itself as the payload; the DisclosureAssignment and LoanDoc helpers
 * do the same with their fragments.
 */
fun CompleteActivityDetails.OnAppUser.toAppUserAction(): FeedActionArgument =
    FeedActionArgument("AppUser", this)

/**
 * Appraisal is the only argument turned into an app model, through Appraisal.fromGraphqlParser,
 * before being wrapped.
 */
fun CompleteActivityDetails.OnAppraisal.toAppraisalAction(): FeedActionArgument =
    FeedActionArgument("Appraisal", Appraisal.fromGraphqlParser.invoke(this))

/**
 * Keeps only the credit report's guid; the Loan, RemoteLoan, UserLoanApp and VerificationOrder
 * helpers likewise pass just their guid.
 */
fun CompleteActivityDetails.OnCreditReport.toCreditReportAction(): FeedActionArgument =
    FeedActionArgument("CreditReport", this.guid)

fun CompleteActivityDetails.OnDisclosureAssignment.toDisclosureAssignmentAction(): FeedActionArgument =
    FeedActionArgument("DisclosureAssignment", this)

fun CompleteActivityDetails.OnLoan.toLoanAction(): FeedActionArgument =
    FeedActionArgument("Loan", this.guid)

fun CompleteActivityDetails.OnLoanDoc.toLoanDocAction(): FeedActionArgument =
    FeedActionArgument("LoanDoc", this)

fun CompleteActivityDetails.OnRemoteLoan.toRemoteLoanAction(): FeedActionArgument =
    FeedActionArgument("RemoteLoan", this.guid)

/**
 * The label is "String" to match the className branch in toLoanTask, and the payload is the
 * argument's text.
 */
fun CompleteActivityDetails.OnActionArgumentText.toTextAction(): FeedActionArgument =
    FeedActionArgument("String", this.text)

fun CompleteActivityDetails.OnUserLoanApp.toUserLoanAppAction(): FeedActionArgument =
    FeedActionArgument("UserLoanApp", this.guid)

fun CompleteActivityDetails.OnVerificationOrder.toVerificationOrderAction(): FeedActionArgument =
    FeedActionArgument("VerificationOrder", this.guid)

/**
 * Extracts all the unfinished loan tasks
 * based on the aggregation rules
 * returns a mixed list of [LoanTask]
 * and [AggregatedLoanTask]
 */
fun ApolloResponse<ActivityFeedLoanTasksQuery.ActivityFeedLoanTasksQueryData>.extractUnfinishedTasks(): ArrayList<AbstractLoanTask> {
    val items = ArrayList<AbstractLoanTask>()

    // Groups are handled in server order. Only an explicit shouldAggregate of false flattens a
    // group; a null flag or a null group takes the aggregated branch, the latter with empty
    // defaults. The group title has "{ count }" replaced by the total, so "{ count } documents"
    // with 3 tasks becomes "3 documents".
    this.data?.servicerProfile?.unresolvedLoanTasks?.forEach {
        val loanTasks: ArrayList<LoanTask?> = arrayListOf()

        // Edges whose node or details are null produce no task and are skipped, so a group's list
        // can be shorter than its total count.
        it?.loanTasks?.edges?.forEach { loanTask ->
            val task = loanTask?.node?.completeActivityDetails?.toLoanTask()
            task?.let { loanTasks.add(task) }
        }

        // Groups that are not aggregated contribute their tasks one by one
        if (it?.shouldAggregate == false) {
            loanTasks.forEach { loanTask ->
                loanTask?.let { task -> items.add(task) }
            }
        } else
            items.add(
                AggregatedLoanTask(
                    eventId = it?.eventId ?: "",
                    eventName = it?.eventName ?: "",
                    title = (it?.title ?: "").replace("{ count }", it?.totalTasksCount.toString()),
                    subtitle = it?.subtitle ?: "",
                    icon = it?.icon ?: "",
                    totalTask = it?.totalTasksCount ?: 0,
                    loanTasks = ArrayList(loanTasks.filterNotNull())
                )
            )
    }

    // Entries mix plain LoanTask and AggregatedLoanTask, so callers must check each element's
    // type.
    return items
}

/**
 * Flattens one page of unresolved tasks into LoanTasks, each stamped with its edge cursor so
 * paging can resume after a given task; edges without details are dropped.
 */
fun ApolloResponse<ActivityFeedUnfinishedAggregatedLoanTasksQuery.Data>.extractAggregatedTasks(): ArrayList<LoanTask> {
    val items = arrayListOf<LoanTask>()

    this.data?.servicerProfile?.unresolvedLoanTasks?.edges?.forEach {
        // A missing cursor becomes an empty string, the same value toLoanTask uses by default.
        val cursor = it?.cursor ?: ""
        it?.loanTask?.completeActivityDetails?.toLoanTask(cursor = cursor)?.let { loanTask ->
            items.add(loanTask)
        }
    }

    return items
}

/**
 * Reads the groups returned by the mark-completed mutation as AggregatedLoanTask headers with no
 * task lists filled in. eventId and eventName are used as given, and the title gets the same
 * substitution, so "{ count } new" with 4 tasks becomes "4 new".
 */
fun ApolloResponse<ActivityFeedMarkLoanTasksCompletedMutation.Data>.extractTaskGroups(): ArrayList<AggregatedLoanTask> {
    val groups = ArrayList<AggregatedLoanTask>()

    this.data
        ?.markLoanTasksCompleted?.aggregatedLoanTasks?.forEach { group ->
            groups.add(
                AggregatedLoanTask(
                    eventId = group.eventId,
                    eventName = group.eventName,
                    title = (group.title ?: "").replace(
                        "{ count }",
                        group.totalTasksCount.toString()
                    ),
                    subtitle = group.subtitle ?: "",
                    icon = group.icon ?: "",
                    totalTask = group.totalTasksCount ?: 0,
                )
            )
        }

    return groups
}

/**
 * Reads resolved tasks from the same query as extractUnfinishedTasks, keeping edge cursors. copy
 * sets onLoanTaskSet to true even when completed_at is absent, because every task here comes from
 * the resolved list.
 */
fun ApolloResponse<ActivityFeedLoanTasksQuery.ActivityFeedLoanTasksQueryData>.extractCompletedTasks(): ArrayList<LoanTask> {
    val items = arrayListOf<LoanTask>()

    this.data?.servicerProfile?.resolvedLoanTasks?.edges?.forEach {
        val cursor = it?.cursor ?: ""
        val item = it?.loanTask?.completeActivityDetails?.toLoanTask(cursor = cursor)
        item?.let { items.add(item.copy(onLoanTaskSet = true)) }
    }

    return items
}

/**
 * Converts to [ActivityFeedPagedResolvedLoanTasksQuery]
 * raw response object to
 * [PagedResolvedLoanTasks] response object
 * that contains all resolved loan tasks
 * extracted from a GraphQL paged query
 */
suspend fun toPagedResolvedResponse(
    response: ApolloResponse<ActivityFeedPagedResolvedLoanTasksQuery.Data>
): PagedResolvedLoanTasks = withContext(Dispatchers.Default) {
    // Work runs on Dispatchers.Default and the call resumes once the object is built. The count
    // covers all resolved tasks, not just this page, and is zero when absent.
    val globalCount = response.data?.servicerProfile?.resolvedLoanTasksCount ?: 0
    val endCursor = response.data?.servicerProfile?.resolvedLoanTasks?.pageInfo?.endCursor ?: ""
    // Comparing with true turns a missing flag into false, so callers see no further page.
    val hasNextPage = response.data?.servicerProfile?.resolvedLoanTasks?.pageInfo?.hasNextPage == true
    val startCursor = response.data?.servicerProfile?.resolvedLoanTasks?.pageInfo?.startCursor ?: ""
    val tasks = ArrayList<LoanTask>()

    response.data?.servicerProfile?.resolvedLoanTasks?.edges?.forEach {
        // No cursor is passed, so each task's cursor stays empty and only the page-level cursors
        // above locate this page.
        val loanTask = it?.loanTask?.completeActivityDetails?.toLoanTask()
        loanTask?.let { task -> tasks.add(task) }
    }

    PagedResolvedLoanTasks(globalCount,  endCursor, hasNextPage, startCursor, tasks)
}

/**
 * Converts to [ActivityFeedUnfinishedAggregatedLoanTasksQuery]
 * raw response object to
 * [PagedAggregatedLoanTasks] response object
 * that contains the loan tasks
 * extracted from a GraphQL paged aggregated query
 */
suspend fun toPagedAggregatedResponse(
    response: ApolloResponse<ActivityFeedUnfinishedAggregatedLoanTasksQuery.Data>
): PagedAggregatedLoanTasks = withContext(Dispatchers.Default) {
    // Counts all unresolved tasks rather than this page, zero when absent.
    val globalCount = response.data?.servicerProfile?.unresolvedLoanTasksCount ?: 0
    val endCursor = response.data?.servicerProfile?.unresolvedLoanTasks?.pageInfo?.endCursor ?: ""
    val hasNextPage = response.data?.servicerProfile?.unresolvedLoanTasks?.pageInfo?.hasNextPage == true
    val startCursor = response.data?.servicerProfile?.unresolvedLoanTasks?.pageInfo?.startCursor ?: ""
    val tasks = arrayListOf<LoanTask>()

    response.data?.servicerProfile?.unresolvedLoanTasks?.edges?.forEach {
        // As in the resolved converter, tasks carry no cursor of their own.
        val loanTask = it?.loanTask?.completeActivityDetails?.toLoanTask()
        loanTask?.let { task -> tasks.add(task) }
    }

    PagedAggregatedLoanTasks(globalCount, endCursor, hasNextPage, startCursor, tasks)
}

/**
 * Converts to [ActivityFeedLoanTaskHomeScreenQuery] raw response object to
 * [ActivityFeedHomeScreenData] response object
 */
suspend fun getHomeScreenData(
    response: ApolloResponse<ActivityFeedLoanTaskHomeScreenQuery.ActivityFeedData>
): ActivityFeedHomeScreenData = withContext(Dispatchers.Default) {
    val totalUnresolvedLoanTasks = response.data
        ?.servicerProfile
        ?.unresolvedLoanTasksCount
        ?: 0

    // The icon list is passed through unchanged and may be null.
    val unresolvedIcons = response.data?.servicerProfile?.unresolvedLoanTasksIcons
    // Null edges and edges without details map to null entries instead of being dropped, so the
    // list keeps one entry per edge; if there are no edges the list is null.
    val loanTasks = response.data?.servicerProfile?.loanTasks?.edges?.map { loanTask ->
        loanTask?.completeActivityDetails?.toLoanTask()
    }

    ActivityFeedHomeScreenData(
        unresolvedLoanTasksCount = totalUnresolvedLoanTasks,
        unresolvedLoanTasksIcons = unresolvedIcons,
        loanTasks = loanTasks as ArrayList<AbstractLoanTask>?
    )
}

/**
 * Converts to [ActivityFeedLoanTasksQuery] raw response object to
 * [ActivityFeedResponse] response object
 */
suspend fun getLoanTask(
    response: ApolloResponse<ActivityFeedLoanTasksQuery.ActivityFeedLoanTasksQueryData>
): ActivityFeedResponse = withContext(Dispatchers.Default) {
    // Both counts read the same servicer profile and default to zero.
    val totalUnresolvedLoanTasks = response.data
        ?.servicerProfile
        ?.unresolvedLoanTasksCount
        ?: 0
    val totalResolvedLoanTasks = response.data
        ?.servicerProfile
        ?.resolvedLoanTasksCount
        ?: 0
    // Each async block is awaited as soon as it starts, so unfinished tasks are extracted before
    // completed ones, both from the same response.
    val unfinishedTasks = async { response.extractUnfinishedTasks() }.await()
    val completedTasks = async { response.extractCompletedTasks() }.await()

    // aggregateLoanTasksCount is filled from the unresolved count and completedLoanTasksCount from
    // the resolved count.
    ActivityFeedResponse(
        aggregateLoanTasksCount = totalUnresolvedLoanTasks,
        completedLoanTasksCount = totalResolvedLoanTasks,
        unfinishedLoanTasks = unfinishedTasks,
        completedLoanTasks = completedTasks
    )
}
