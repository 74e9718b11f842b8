/*
 * Defines an Apollo query that reads one servicer profile's loan task counts, task icons and one
 * page of unresolved loan tasks tied to a single event. Each instance's three properties become
 * the query variables through ServicerEventInputAdapter. The response JSON is parsed into the
 * nested Data → ServicerProfile → UnresolvedLoanTasks → Edge → LoanTask classes. Paging works by
 * passing the previous page's PageInfo.endCursor back in as after.
 */
package app.graphql

import app.graphql.adapter.ServicerEventInputAdapter
import app.graphql.adapter.ServicerProfileDataAdapter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import loan.graphql.CompleteActivityDetails

/**
 * Fetches the unresolved loan tasks of a servicer profile that belong to one activity feed event,
 * newest first, 15 per page.
 */
data class ActivityFeedUnfinishedAggregatedLoanTasksQuery(
    val servicerGuid: String,
    val eventId: String,
    val after: String,
) : Query<ActivityFeedUnfinishedAggregatedLoanTasksQuery.Data> {
    /**
     * The document declares all three variables as non-null (ID!, ID!, String!), so after must be
     * sent as a string even when requesting the first page.
     */
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ): Unit = ServicerEventInputAdapter.toJson(writer, customScalarAdapters, this)

    /**
     * obj() wraps the data adapter so it reads the response's data object into Data.
     */
    override fun adapter(): Adapter<Data> = ServicerProfileDataAdapter2.obj()

    override fun document(): String = QUERY_DOCUMENT

    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")

    /**
     * servicerProfile is null whenever the server returns null for servicer_profile, for example
     * when no profile matches the guid.
     */
    data class Data(
      val servicerProfile: ServicerProfile?,
    ) : Query.Data

    data class ServicerProfile(
      val unresolvedLoanTasksCount: Int?,
      val unresolvedLoanTasksIcons: List<String>?,
      val resolvedLoanTasksCount: Int?,
      val unresolvedLoanTasks: UnresolvedLoanTasks?,
    )

    /**
     * Holds the aliased loan_tasks connection, which the document filters to unresolved tasks for
     * eventId in created_at descending order, at most 15 per page.
     */
    data class UnresolvedLoanTasks(
      val pageInfo: PageInfo,
      val edges: List<Edge?>?,
    )

    /**
     * While hasNextPage is true, reissue the query with endCursor as after to get the next 15
     * tasks.
     */
    data class PageInfo(
        val endCursor: String?,
        val hasNextPage: Boolean,
        val startCursor: String?,
    )

    data class Edge(
      val cursor: String,
      val loanTask: LoanTask?,
    )

    /**
     * Built from the node aliased loan_task, and carries the shared CompleteActivityDetails
     * fragment fields.
     */
    data class LoanTask(
      val __typename: String,
      val completeActivityDetails: CompleteActivityDetails,
    )

    companion object {
        /**
         * id() returns this value, and it is tied to the exact text of QUERY_DOCUMENT.
         */
        const val OPERATION_ID: String =
            "9dc90ddd479b526fc433a89f819d6db1c94ba584e1d083460ef9b47a77fa69b1"

        /**
         * The \$ escapes keep Kotlin from treating $servicerGuid and the other variables as string
         * templates, so the markers reach the GraphQL text unchanged.
         */
        val QUERY_DOCUMENT: String
            get() = "query activityFeedUnfinishedAggregatedLoanTasks(\$servicerGuid: ID!, \$eventId: ID!, \$after: String!) { servicer_profile(guid: \$servicerGuid) { unresolved_loan_tasks_count unresolved_loan_tasks_icons resolved_loan_tasks_count unresolved_loan_tasks: loan_tasks(unresolved_filter: true, order: \"created_at DESC\", event_id: \$eventId, first: 15, after: \$after) { pageInfo { endCursor hasNextPage startCursor } edges { cursor loan_task: node { __typename ...CompleteActivityDetails } } } } }  fragment CompleteActivityDetails on ActivityInterface { __typename eventId eventName verb activityActor { class_name guid } activityObject { class_name guid } title subtitle actions { action action_name text icon argument { __typename className ... on UserLoanApp { guid } ... on Loan { guid } ... on RemoteLoan { guid } ... on ActionArgumentText { text } ... on LoanDoc { id status name guid title notes image_url borrower_completed_at can_view } ... on AppUser { id guid unformatted_phone allow_loan_app_access servicer_profile { guid } partner { id guid } user { email full_name } } ... on VerificationOrder { guid } ... on DisclosureAssignment { guid disclosure_package { loan_guid loan_type } } ... on Appraisal { guid appraisal_histories(first: 10, after: \"\") { pageInfo { hasNextPage endCursor } edges { node { appraisal_history_guid servicer_read event_ts status status_description viewable image_url } } } } ... on CreditReport { guid } } } icon ... on LoanTask { guid created_at viewed_at completed_at } }"

        const val OPERATION_NAME: String = "activityFeedUnfinishedAggregatedLoanTasks"
    }
}
