package app.graphql

import app.graphql.adapter.ActivityFeedLoanTasksQueryAdapter
import app.graphql.adapter.ServicerInputAdapter
import i6.b_2
import i6.d_2
import i6.e0_2
import i6.i0_2
import i6.p_2
import loan.graphql.CompleteActivityDetails
import m6.g_2

/**
 * The document declares after as String!, so every call, including the first page, must pass a
 * value. Only the resolved list is paged by it.
 */
data class ActivityFeedLoanTasksQuery(
  val servicerGuid: String,
  val after: String
) : i0_2<ActivityFeedLoanTasksQuery.Data> {

  override fun name(): String = OPERATION_NAME

  override fun c(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun a(_writer: g_2, _customScalarAdapters: p_2) {
    // Variables are written by ServicerInputAdapter, which receives this whole query object.
    ServicerInputAdapter.serialize(_writer, _customScalarAdapters, this)
  }

  override fun b(): b_2<Data> {
    return d_2.d(ActivityFeedLoanTasksQueryAdapter)
  }

  data class Data(
    val servicer_profile: Servicer_profile?
  ): e0_2.a_2

  /**
   * Both counts and both lists are nullable independently. A null list does not mean a zero count,
   * so read each field on its own.
   */
  data class Servicer_profile(
    val unresolved_loan_tasks_count: Int?,
    val resolved_loan_tasks_count: Int?,
    val unresolved_loan_tasks: List<Unresolved_loan_task>?,
    val resolved_loan_tasks: Resolved_loan_tasks?
  )

  /**
   * Entries come from aggregate_loan_tasks(unresolved_filter: true) and are not paged.
   * total_tasks_count and the loan_tasks edges are separate fields and need not agree.
   */
  data class Unresolved_loan_task(
    val total_tasks_count: Int?,
    val title: String?,
    val subtitle: String?,
    val icon: String?,
    val event_id: String,
    val event_name: String,
    val should_aggregate: Boolean,
    val loan_tasks: Loan_tasks?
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
   * pageInfo is non-null even when edges is null. To get the next page, pass endCursor as after
   * while hasNextPage is true. Each page holds up to 15 tasks, newest completed first.
   */
  data class Resolved_loan_tasks(
    val pageInfo: PageInfo,
    val edges: List<Edge1>?
  )

  data class PageInfo(
    val endCursor: String?,
    val hasNextPage: Boolean,
    val startCursor: String?
  )

  data class Edge1(
    val cursor: String,
    val loan_task: Loan_task?
  )

  /**
   * Same shape as Node. It is kept separate because it is read from the aliased loan_task
   * selection, not from node.
   */
  data class Loan_task(
    val __typename: String,
    val completeActivityDetails: CompleteActivityDetails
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
     * One line holding the query followed by the CompleteActivityDetails fragment. Every field
     * selected here has to match the nested Data classes, or the response will not fit them. The
     * page size of 15, the "completed_at DESC" order and appraisal_histories(first: 10) are
     * literals, so callers cannot change them, and appraisal histories past the first 10 cannot be
     * paged through this query.
     */
    val OPERATION_DOCUMENT: String
      get() = "query activityFeedLoanTasks(\$servicerGuid: ID!, \$after: String!) { servicer_profile(guid: \$servicerGuid) { unresolved_loan_tasks_count resolved_loan_tasks_count unresolved_loan_tasks: aggregate_loan_tasks(unresolved_filter: true) { total_tasks_count title subtitle icon event_id event_name should_aggregate loan_tasks { edges { node { __typename ...CompleteActivityDetails } } } } resolved_loan_tasks: loan_tasks(resolved_filter: true, order: \"completed_at DESC\", first: 15, after: \$after) { pageInfo { endCursor hasNextPage startCursor } edges { cursor loan_task: node { __typename ...CompleteActivityDetails } } } } }  fragment CompleteActivityDetails on ActivityInterface { __typename eventId eventName verb activityActor { class_name guid } activityObject { class_name guid } title subtitle actions { action action_name text icon argument { __typename className ... on UserLoanApp { guid } ... on Loan { guid } ... on RemoteLoan { guid } ... on ActionArgumentText { text } ... on LoanDoc { id status name guid title notes image_url borrower_completed_at can_view } ... on AppUser { id guid unformatted_phone allow_loan_app_access servicer_profile { guid } partner { id guid } user { email full_name } } ... on VerificationOrder { guid } ... on DisclosureAssignment { guid disclosure_package { loan_guid loan_type } } ... on Appraisal { guid appraisal_histories(first: 10, after: \"\") { pageInfo { hasNextPage endCursor } edges { node { appraisal_history_guid servicer_read event_ts status status_description viewable image_url } } } } ... on CreditReport { guid } } } icon ... on LoanTask { guid created_at viewed_at completed_at } }"

    const val OPERATION_NAME: String = "activityFeedLoanTasks"

    /**
     * A fixed value returned by id(). It does not follow edits to OPERATION_DOCUMENT, so change
     * both together.
     */
    const val OPERATION_ID: String = "4d652ad2a23338945d3e89d4a713b9f4edb5418eeca6fd491ce800914f3cc86c"
  }
}
