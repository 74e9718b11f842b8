/*
 * Defines a mutation that marks a list of loan tasks as completed or not completed, and returns
 * the updated tasks along with aggregated task groups. The input adapter writes the constructor
 * values as the $guidList and $completed variables. The document string supplies the query text,
 * and the data adapter reads the response JSON into the nested Data classes. LoanTask wraps the
 * shared CompleteActivityDetails fragment, so any edit to that fragment's text here must stay in
 * step with the fragment class and the adapter that reads it.
 */
package app.graphql

import com.apollographql.apollo3.api.obj

import app.graphql.adapter.GuidListCompletedInputAdapter
import app.graphql.adapter.MarkLoanTasksCompletedAdapter
import loan.graphql.CompleteActivityDetails
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * The two properties feed the document's $guidList variable, a non-null list of non-null IDs, and
 * its $completed variable. One flag value applies to every GUID in the list.
 */
data class ActivityFeedMarkLoanTasksCompletedMutation(
    val guidList: List<String>,
    val completed: Boolean
) :
    Mutation<ActivityFeedMarkLoanTasksCompletedMutation.Data> {
    // Writes the operation variables
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) =
        GuidListCompletedInputAdapter.toJson(writer, customScalarAdapters, this)

    // Adapter for the response data
    override fun adapter(): Adapter<Data> =
        MarkLoanTasksCompletedAdapter.obj()

    // GraphQL document of the operation
    override fun document(): String = activityFeedMarkLoanTasksCompletedDocument()

    override fun id(): String = "e0bc4145bcef09d6e4bcc9da57fcb569947f23979441757b0d5572570f7f849c"

    /**
     * Matches the operation name written after the mutation keyword in the document string.
     */
    override fun name(): String = "ActivityFeedMarkLoanTasksCompleted"

    override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Mutation")

    companion object {
        // Builds the query text by concatenation, and each dollar sign is escaped so Kotlin emits
        // it literally instead of reading it as a string template. The CompleteActivityDetails
        // fragment is appended after the mutation because loan_tasks spreads it. __typename is
        // requested on tasks and on action arguments so the response names each object's concrete
        // type for the inline fragments.
        fun activityFeedMarkLoanTasksCompletedDocument(): String =
            "mutation ActivityFeedMarkLoanTasksCompleted" +
                    "(\$guidList: [ID!]!, \$completed: Boolean!) { " +
                    "mark_loan_tasks_completed(guid_list: \$guidList, completed: \$completed) " +
                    "{ loan_tasks" +
                    " { __typename ...CompleteActivityDetails } aggregated_loan_tasks " +
                    "{ total_tasks_count event_id event_name title subtitle icon should_aggregate } } }  " +
                    "fragment CompleteActivityDetails on ActivityInterface " +
                    "{ __typename eventId " +
                    "eventName verb activityActor { class_name guid } " +
                    "activityObject { class_name guid } title subtitle actions" +
                    " { action action_name text icon " +
                    "argument { __typename className ... on UserLoanApp " +
                    "{ guid } ... on Loan { guid } ... on RemoteLoan { guid } ... " +
                    "on ActionArgumentText { text } ... on LoanDoc { id status name guid " +
                    "title notes image_url borrower_completed_at can_view } ... on " +
                    "AppUser { id guid unformatted_phone allow_loan_app_access " +
                    "servicer_profile { guid } partner { id guid } user " +
                    "{ email full_name } } ... on " +
                    "VerificationOrder { guid } ... on " +
                    "DisclosureAssignment " +
                    "{ guid disclosure_package { loan_guid loan_type } } " +
                    "... on Appraisal { guid appraisal_histories(first: 10, " +
                    "after: \"\") { pageInfo { hasNextPage " +
                    "endCursor } edges { node { appraisal_history_guid " +
                    "servicer_read event_ts status status_description " +
                    "viewable image_url } } } } ... on CreditReport { guid } } } " +
                    "icon ... on LoanTask " +
                    "{ guid created_at viewed_at completed_at } }"
    }

    /**
     * A null markLoanTasksCompleted means the response carried no value for the root field.
     */
    data class Data(val markLoanTasksCompleted: MarkLoanTasksCompleted?) :
        Mutation.Data

    data class MarkLoanTasksCompleted(
      val loanTasks: List<LoanTask>?,
      val aggregatedLoanTasks: List<AggregatedLoanTask>?,
    )

    /**
     * typename is read from __typename, while every other field of the task goes into the
     * fragment's class instead of being listed here.
     */
    data class LoanTask(
      val typename: String,
      val completeActivityDetails: CompleteActivityDetails,
    )

    /**
     * Only eventId, eventName and shouldAggregate are non-null here, while the count, title,
     * subtitle and icon may come back null.
     */
    data class AggregatedLoanTask(
      val totalTasksCount: Int?,
      val eventId: String,
      val eventName: String,
      val title: String?,
      val subtitle: String?,
      val icon: String?,
      val shouldAggregate: Boolean,
    )
}
