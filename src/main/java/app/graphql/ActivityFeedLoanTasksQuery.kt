/*
 * Defines the activityFeedLoanTasks GraphQL query for the Apollo Kotlin runtime and the typed
 * result it is parsed into. A caller builds it from a servicer guid and a page cursor. The runtime
 * sends OPERATION_DOCUMENT or OPERATION_ID, writes the variables through ServicerInputAdapter, and
 * reads the reply through ServicersAdapter into Data. Data holds one ServicerProfile: its
 * unresolved tasks come as aggregate groups, each with its own LoanTasksConnection, and its
 * resolved tasks come as one page of ResolvedLoanTaskEdge entries, with LoanTasksPageInfo for
 * asking for the next page.
 */
package app.graphql

import app.graphql.adapter.ServicersAdapter
import app.graphql.adapter.ServicerInputAdapter
import loan.graphql.CompleteActivityDetails
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Both values bind to non-null variables ($servicerGuid: ID!, $after: String!), so after must be
 * given even for the first page of resolved tasks; for later pages it is the endCursor from the
 * previous ResolvedLoanTasks.pageInfo.
 */
data class ActivityFeedLoanTasksQuery(
  val servicerGuid: String,
  val after: String
) : Query<ActivityFeedLoanTasksQuery.Data> {

  override fun name(): String = OPERATION_NAME

  /**
   * Builds the root field description from the type name "Query"; the mutation in this package
   * passes "Mutation" instead.
   */
  override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")

  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  /**
   * Passes the whole query object, so the adapter reads servicerGuid and after from it; the names
   * it writes must match $servicerGuid and $after in OPERATION_DOCUMENT, or the server rejects the
   * missing variables.
   */
  override fun serializeVariables(_writer: JsonWriter, _customScalarAdapters: CustomScalarAdapters) {
    ServicerInputAdapter.toJson(_writer, _customScalarAdapters, this)
  }

  /**
   * Response keys follow the aliases in the document, such as unresolved_loan_tasks,
   * resolved_loan_tasks and loan_task, not the underlying field names.
   */
  override fun adapter(): Adapter<Data> {
    return ServicersAdapter.obj()
  }

  /**
   * servicerProfile is nullable, so callers must handle a reply without a profile before reading
   * any counts or tasks.
   */
  data class Data(
    val servicerProfile: ServicerProfile?,
  ): Query.Data

  /**
   * unresolvedLoanTasks comes from aggregate_loan_tasks(unresolved_filter: true) as a plain list
   * with no paging, while resolvedLoanTasks comes from loan_tasks(resolved_filter: true) as a
   * single page. The two counts are separate fields and need not equal the number of items
   * returned: with 40 resolved tasks, resolvedLoanTasksCount can read 40 while a page holds 15.
   */
  data class ServicerProfile(
    val unresolvedLoanTasksCount: Int?,
    val resolvedLoanTasksCount: Int?,
    val unresolvedLoanTasks: List<UnresolvedLoanTask?>?,
    val resolvedLoanTasks: ResolvedLoanTasks?,
  )

  /**
   * Describes one aggregate group. eventId, eventName and shouldAggregate are non-null, so parsing
   * expects them in every group, while the count, texts and loanTasks may be missing.
   */
  data class UnresolvedLoanTask(
    val totalTasksCount: Int?,
    val title: String?,
    val subtitle: String?,
    val icon: String?,
    val eventId: String,
    val eventName: String,
    val shouldAggregate: Boolean,
    val loanTasks: LoanTasksConnection?,
  )

  data class Loan_tasks(
    val edges: List<Edge>?
  )

  data class Edge(
    val node: Node?
  )

  data class Node(
    val __typename: String,
    val completeActivityDetails: CompleteActivityDetails
  )

  /**
   * Holds at most 15 edges, most recently completed first, because the document asks for first: 15
   * with order "completed_at DESC". When pageInfo.hasNextPage is true, a new query with after set
   * to pageInfo.endCursor returns the next 15.
   */
  data class ResolvedLoanTasks(
    val pageInfo: LoanTasksPageInfo,
    val edges: List<ResolvedLoanTaskEdge?>?,
  )

  data class PageInfo(
    val endCursor: String?,
    val hasNextPage: Boolean,
    val startCursor: String?
  )

  data class Edge1(
    val cursor: String,
    val loan_task: LoanTask?
  )

  /**
   * The fragment's "... on LoanTask" part adds guid and the created, viewed and completed times
   * only when __typename is LoanTask.
   */
  data class LoanTask(
    val typename: String,
    val completeActivityDetails: CompleteActivityDetails,
  )

  /**
   *
   * query activityFeedLoanTasks($servicerGuid: ID!, $after: String!) {
   *   servicer_profile(guid: $servicerGuid) {
   *     unresolved_loan_tasks_count
   *     resolved_loan_tasks_count
   *     unresolved_loan_tasks: aggregate_loan_tasks(unresolved_filter: true) {
   *       total_tasks_count
   *       title
   *       subtitle
   *       icon
   *       event_id
   *       event_name
   *       should_aggregate
   *       loan_tasks {
   *         edges {
   *           node {
   *             __typename
   *             ...CompleteActivityDetails
   *           }
   *         }
   *       }
   *     }
   *     resolved_loan_tasks: loan_tasks(resolved_filter: true, order: "completed_at DESC", first: 15, after: $after) {
   *       pageInfo {
   *         endCursor
   *         hasNextPage
   *         startCursor
   *       }
   *       edges {
   *         cursor
   *         loan_task: node {
   *           __typename
   *           ...CompleteActivityDetails
   *         }
   *       }
   *     }
   *   }
   * }
   *  fragment CompleteActivityDetails on ActivityInterface {
   *   __typename
   *   eventId
   *   eventName
   *   verb
   *   activityActor {
   *     class_name
   *     guid
   *   }
   *   activityObject {
   *     class_name
   *     guid
   *   }
   *   title
   *   subtitle
   *   actions {
   *     action
   *     action_name
   *     text
   *     icon
   *     argument {
   *       __typename
   *       className
   *       ... on UserLoanApp {
   *         guid
   *       }
   *       ... on Loan {
   *         guid
   *       }
   *       ... on RemoteLoan {
   *         guid
   *       }
   *       ... on ActionArgumentText {
   *         text
   *       }
   *       ... on LoanDoc {
   *         id
   *         status
   *         name
   *         guid
   *         title
   *         notes
   *         image_url
   *         borrower_completed_at
   *         can_view
   *       }
   *       ... on AppUser {
   *         id
   *         guid
   *         unformatted_phone
   *         allow_loan_app_access
   *         servicer_profile {
   *           guid
   *         }
   *         partner {
   *           id
   *           guid
   *         }
   *         user {
   *           email
   *           full_name
   *         }
   *       }
   *       ... on VerificationOrder {
   *         guid
   *       }
   *       ... on DisclosureAssignment {
   *         guid
   *         disclosure_package {
   *           loan_guid
   *           loan_type
   *         }
   *       }
   *       ... on Appraisal {
   *         guid
   *         appraisal_histories(first: 10, after: "") {
   *           pageInfo {
   *             hasNextPage
   *             endCursor
   *           }
   *           edges {
   *             node {
   *               appraisal_history_guid
   *               servicer_read
   *               event_ts
   *               status
   *               status_description
   *               viewable
   *               image_url
   *             }
   *           }
   *         }
   *       }
   *       ... on CreditReport {
   *         guid
   *       }
   *     }
   *   }
   *   icon
   *   ... on LoanTask {
   *     guid
   *     created_at
   *     viewed_at
   *     completed_at
   *   }
   * }
   *
   */
  companion object {
    /**
     * The backslashes keep each $ literal, so Kotlin does not read $servicerGuid or $after as
     * string templates. The text must stay in step with the data classes and both adapters.
     */
    val OPERATION_DOCUMENT: String
      get() = "query activityFeedLoanTasks(\$servicerGuid: ID!, \$after: String!) { servicer_profile(guid: \$servicerGuid) { unresolved_loan_tasks_count resolved_loan_tasks_count unresolved_loan_tasks: aggregate_loan_tasks(unresolved_filter: true) { total_tasks_count title subtitle icon event_id event_name should_aggregate loan_tasks { edges { node { __typename ...CompleteActivityDetails } } } } resolved_loan_tasks: loan_tasks(resolved_filter: true, order: \"completed_at DESC\", first: 15, after: \$after) { pageInfo { endCursor hasNextPage startCursor } edges { cursor loan_task: node { __typename ...CompleteActivityDetails } } } } }  fragment CompleteActivityDetails on ActivityInterface { __typename eventId eventName verb activityActor { class_name guid } activityObject { class_name guid } title subtitle actions { action action_name text icon argument { __typename className ... on UserLoanApp { guid } ... on Loan { guid } ... on RemoteLoan { guid } ... on ActionArgumentText { text } ... on LoanDoc { id status name guid title notes image_url borrower_completed_at can_view } ... on AppUser { id guid unformatted_phone allow_loan_app_access servicer_profile { guid } partner { id guid } user { email full_name } } ... on VerificationOrder { guid } ... on DisclosureAssignment { guid disclosure_package { loan_guid loan_type } } ... on Appraisal { guid appraisal_histories(first: 10, after: \"\") { pageInfo { hasNextPage endCursor } edges { node { appraisal_history_guid servicer_read event_ts status status_description viewable image_url } } } } ... on CreditReport { guid } } } icon ... on LoanTask { guid created_at viewed_at completed_at } }"

    const val OPERATION_NAME: String = "activityFeedLoanTasks"

    /**
     * Returned by id(), so the runtime can name this operation by id instead of sending the full
     * document.
     */
    const val OPERATION_ID: String = "4d652ad2a23338945d3e89d4a713b9f4edb5418eeca6fd491ce800914f3cc86c"
  }
  data class LoanTasksPageInfo(
    val endCursor: String?,
    val hasNextPage: Boolean,
    val startCursor: String?,
  )
  data class LoanTasksConnection(
    val edges: List<LoanTasksEdge?>?,
  )
  /**
   * node keeps its own field name here, because the unresolved part of the document does not alias
   * it.
   */
  data class LoanTasksEdge(
    val node: LoanTask?,
  )
  /**
   * cursor is non-null on every resolved edge, and loanTask holds the node aliased as loan_task.
   */
  data class ResolvedLoanTaskEdge(
    val cursor: String,
    val loanTask: LoanTask?,
  )
  typealias ActivityFeedLoanTasksQueryData = Data
}
