/*
 * Describes the home-screen activity-feed request as an Apollo query. It carries one servicer
 * guid, which ServicerGuidInputAdapter writes out as the operation variables, and it supplies a
 * fixed GraphQL text, operation id and name. The reply is read through ServicerProfileAdapter into
 * Data, which nests ServicerProfile, LoanTasks and LoanTask. Each loan task keeps its __typename
 * and a CompleteActivityDetails fragment.
 */
package app.graphql

import com.apollographql.apollo3.api.obj

import app.graphql.adapter.ServicerGuidInputAdapter
import app.graphql.adapter.ServicerProfileAdapter
import loan.graphql.CompleteActivityDetails
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * servicerGuid is the only variable. It binds to $servicerGuid, which the document declares as
 * ID!, so a value must always be given.
 */
data class ActivityFeedLoanTaskHomeScreenQuery(
    val servicerGuid: String
) : Query<ActivityFeedLoanTaskHomeScreenQuery.Data> {

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        ServicerGuidInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = ServicerProfileAdapter.obj()

    override fun document(): String = QUERY_DOCUMENT

    /**
     * The operation id is returned as a fixed literal and is not computed from QUERY_DOCUMENT
     * here. Editing the document leaves this value unchanged.
     */
    override fun id(): String = "98d700fe3a5b06732ffb8c83a04f7346eedb3c06a3103436958169b8376d55be"

    override fun name(): String = "ActivityFeedLoanTaskHomeScreen"

    override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")

    /**
     * The document asks only for unresolved tasks, limited by maximum_allowed: 3. The count and
     * the icons are separate fields, so they need not match the number of edges returned.
     */
    companion object {
        // GraphQL document sent for this operation
        val QUERY_DOCUMENT: String
            get() = "query ActivityFeedLoanTaskHomeScreen(\$servicerGuid: ID!) { servicer_profile(guid: \$servicerGuid) { unresolved_loan_tasks_count unresolved_loan_tasks_icons loan_tasks(unresolved_filter: true, maximum_allowed: 3) { edges { loan_task: node { __typename ...CompleteActivityDetails } } } } }  fragment CompleteActivityDetails on ActivityInterface { __typename eventId eventName verb activityActor { class_name guid } activityObject { class_name guid } title subtitle actions { action action_name text icon argument { __typename className ... on UserLoanApp { guid } ... on Loan { guid } ... on RemoteLoan { guid } ... on ActionArgumentText { text } ... on LoanDoc { id status name guid title notes image_url borrower_completed_at can_view } ... on AppUser { id guid unformatted_phone allow_loan_app_access servicer_profile { guid } partner { id guid } user { email full_name } } ... on VerificationOrder { guid } ... on DisclosureAssignment { guid disclosure_package { loan_guid loan_type } } ... on Appraisal { guid appraisal_histories(first: 10, after: \"\") { pageInfo { hasNextPage endCursor } edges { node { appraisal_history_guid servicer_read event_ts status status_description viewable image_url } } } } ... on CreditReport { guid } } } icon ... on LoanTask { guid created_at viewed_at completed_at } }"
    }

    data class Data(
      val servicerProfile: ServicerProfile?,
    ) : Query.Data

    /**
     * The fields mirror unresolved_loan_tasks_count, unresolved_loan_tasks_icons and loan_tasks,
     * and each of them may be null.
     */
    data class ServicerProfile(
      val unresolvedLoanTasksCount: Int?,
      val unresolvedLoanTasksIcons: List<String>?,
      val loanTasks: LoanTasks?,
    )

    data class LoanTasks(
      val edges: List<LoanTask?>?,
    )

    data class Edge(
        val loan_task: LoanTask?
    )

    /**
     * This class matches a node aliased loan_task. __typename is selected on every such node,
     * which is why typename is non-null.
     */
    data class LoanTask(
      val typename: kotlin.String,
      val completeActivityDetails: CompleteActivityDetails,
    )
  /**
   * Holds one optional LoanTask, the shape of an edges entry whose node is aliased loan_task.
   */
  data class LoanTaskEdge(
    val loanTask: LoanTask?,
  )
  /**
   * This is another name for Data and refers to the same type.
   */
  typealias ActivityFeedData = Data
}
