/*
 * Builds an Apollo query that fetches one page of a servicer profile's resolved loan tasks,
 * fifteen at a time and newest completion first, along with a resolved-task count.
 * ServicerPageInputAdapter turns the two constructor values into the query variables.
 * ServicerProfileDataAdapter reads the JSON reply into the nested Data, ServicerProfile,
 * ResolvedLoanTasks, Edge and LoanTask classes. The after variable feeds the connection's after
 * argument, so each instance names where its page starts.
 */
package app.graphql

import app.graphql.adapter.ServicerPageInputAdapter
import app.graphql.adapter.ServicerProfileDataAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import loan.graphql.CompleteActivityDetails

data class ActivityFeedPagedResolvedLoanTasksQuery(
    val servicerGuid: String,
    val after: String
) 
    : Query<ActivityFeedPagedResolvedLoanTasksQuery.Data> {

    companion object {
        const val OPERATION_ID: String =
                "b2f9d8930a54e419010ceed130de307a8ab1256e76dc055cd1b795f97ae3f85e"

        /**
         * Aliases rename loan_tasks to resolved_loan_tasks and node to loan_task, so those are the
         * JSON keys the response adapter reads. Nested appraisal histories are capped at the first
         * 10 with a fixed after argument, so this query never fetches later ones.
         */
        val DOCUMENT: String
            get() =
            "query activityFeedPagedResolvedLoanTasks(" +
            "\$servicerGuid: ID!, \$after: String!) { servicer_profile(guid: \$servicerGuid) " +
            "{ resolved_loan_tasks_count resolved_loan_tasks: loan_tasks(resolved_filter: true," +
            " order: \"completed_at DESC\", first: 15, after: \$after) { pageInfo { endCursor " +
            "hasNextPage startCursor } edges { cursor loan_task: node { __typename " +
            "...CompleteActivityDetails } } } } }  fragment CompleteActivityDetails on " +
            "ActivityInterface { __typename eventId eventName verb activityActor { " +
            "class_name guid } activityObject { class_name guid } title subtitle actions { " +
            "action action_name text icon argument { __typename className ... on UserLoanApp { " +
            "guid } ... on Loan { guid } ... on RemoteLoan { guid } ... on ActionArgumentText { " +
            "text } ... on LoanDoc { id status name guid title notes image_url borrower_completed_at can_view } " +
            "... on AppUser { id guid unformatted_phone allow_loan_app_access " +
            "servicer_profile { guid } partner { id guid } user { email full_name } " +
            "} ... on VerificationOrder { guid } ... on DisclosureAssignment { guid " +
            "disclosure_package { loan_guid loan_type } } ... on Appraisal { guid " +
            "appraisal_histories(first: 10, after: \"\") { pageInfo { hasNextPage endCursor } " +
            "edges { node { appraisal_history_guid servicer_read event_ts status status_description " +
            "viewable image_url } } } } ... on CreditReport { guid } } } icon ... on LoanTask { guid " +
            "created_at viewed_at completed_at } }"
    }

    override fun document(): String = DOCUMENT

    override fun name(): String = "activityFeedPagedResolvedLoanTasks"

    override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")

    override fun id(): String = OPERATION_ID

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // The adapter gets the whole query object and reads servicerGuid and after from it. Both
        // are non-null in the document (ID! and String!), which is why neither is Optional.
        ServicerPageInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * obj() wraps the field adapter so that it reads the enclosing JSON object.
     */
    override fun adapter(): Adapter<Data> = ServicerProfileDataAdapter.obj()

    /**
     * hasNextPage says whether more resolved tasks follow, and either cursor may be null.
     */
    data class PageInfo(
        val endCursor: String?,
        val hasNextPage: Boolean,
        val startCursor: String?
    )
    data class Edge(
      val cursor: String,
      val loanTask: LoanTask?,
    )
    /**
     * __typename names the concrete activity type, which decides which type-conditioned selections
     * of the fragment, such as the LoanTask fields, the server filled in.
     */
    data class LoanTask(
      val __typename: String,
      val completeActivityDetails: CompleteActivityDetails,
    )
    /**
     * Both the edge list and each edge may be null, so a page can hold fewer than fifteen usable
     * tasks.
     */
    data class ResolvedLoanTasks(
      val pageInfo: PageInfo,
      val edges: List<Edge?>?,
    )
    /**
     * The count is nullable independently of the page, so either one can be present without the
     * other.
     */
    data class ServicerProfile(
      val resolvedLoanTasksCount: Int?,
      val resolvedLoanTasks: ResolvedLoanTasks?,
    )
    data class Data(
      val servicerProfile: ServicerProfile?,
    ) : Query.Data
}
