package app.graphql

import app.graphql.adapter.AppUsersDataAdapter
import app.graphql.adapter.SearchInputAdapter5
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import loan.graphql.Address
import loan.graphql.LoanMilestoneFragment
import java.util.Date

/**
 * Pages through app users together with their loans and loan applications.
 */
data class AppUsersQuery(
  val first: Int,
  val after: String,
  val search: Optional<String?>,
  val order: Optional<String?>,
  val search_fields: Optional<List<String>?>,
  val servicerProfileGuid: Optional<String?>
) : Query<AppUsersQuery.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Identifies this exact document text, so any edit to OPERATION_DOCUMENT must come with a
   * matching new id.
   */
  override fun id(): String = "c85c2fc970ad57b471e8aa1eb505291a93677b5af26a5895add5772ab5533de4"

  override fun name(): String = "appUsers"

  /**
   * Optional.Absent leaves a variable out, while a present null sends an explicit null. first and
   * after are declared non-null in the document.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = SearchInputAdapter5.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = AppUsersDataAdapter.obj()

  /**
   * loans holds only the loans matching servicerProfileGuid when that is given.
   */
  data class Node(
    val id: String,
    val guid: String,
    val first_name: String?,
    val last_name: String?,
    val unformatted_phone: String?,
    val allow_loan_app_access: Boolean?,
    val last_activity_at: Date?,
    val default_loan_guid: String?,
    val loans: List<Loan?>?,
    val user_loan_apps: List<User_loan_app?>?,
    val servicer_profile: Servicer_profile?,
    val loan_borrower: Loan_borrower?,
    val partner: Partner?,
    val user: User?
  )

  data class Servicer_profile(
    val guid: String
  )

  data class Loan_borrower(
    val home_phone: String?,
    val cell_phone: String?,
    val work_phone: String?
  )

  data class User_loan_app(
    val guid: String,
    val loan_id: String?,
    val submitted: Boolean?,
    val submitted_at: Date?,
    val created_at: Date?,
    val created_at_index: Int?,
    val updated_at: Date?,
    val total_phases: Int,
    val phases_complete: Int
  )

  data class Loan(
    val guid: String,
    val remote_id: String?,
    val loan_amount: Double?,
    val created_at: Date,
    val updated_at: Date,
    val active: Boolean?,
    val loan_number: String?,
    val loan_property: Loan_property?,
    val loan_milestones: List<Loan_milestone>,
  )

  /**
   * Fields from LoanPropertyFragment arrive as Address, next to the concrete __typename.
   */
  data class Loan_property(
    val __typename: String,
    val loanPropertyFragment: Address
  )

  data class Loan_milestone(
    val __typename: String,
    val loanMilestoneFragment: LoanMilestoneFragment
  )

  data class Partner(
    val id: String,
    val guid: String
  )

  data class Data(
    val app_users: App_users?
  ) : Query.Data

  /**
   * Passing pageInfo.endCursor as after requests the next page while hasNextPage is true.
   */
  data class App_users(
    val pageInfo: PageInfo,
    val filteredTotal: Int,
    val nodes: List<Node?>?
  )

  data class User(
    val email: String?
  )

  data class PageInfo(
    val hasNextPage: Boolean,
    val startCursor: String?,
    val endCursor: String?,
    val hasPreviousPage: Boolean
  )

  companion object {
    /**
     * The two fragment bodies at the end must keep the names used by the spreads in the query
     * text, and the literal dollar signs are written as a template so Kotlin does not substitute
     * them. servicerProfileGuid is applied only to the nested loans field, so it narrows each
     * user's loans but not which users are listed.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query appUsers(${'$'}first: Int!, ${'$'}after: String!, ${'$'}search: String, ${'$'}order: String, ${'$'}search_fields: [String!], ${'$'}servicerProfileGuid: ID) { app_users(first: ${'$'}first, after: ${'$'}after, search: ${'$'}search, order: ${'$'}order, search_fields: ${'$'}search_fields) { pageInfo { hasNextPage startCursor endCursor hasPreviousPage } filteredTotal nodes { id guid first_name last_name unformatted_phone allow_loan_app_access last_activity_at default_loan_guid loans(servicer_profile_guid: ${'$'}servicerProfileGuid) { guid remote_id loan_amount created_at updated_at active loan_number loan_property { __typename ...LoanPropertyFragment } loan_milestones { __typename ...LoanMilestoneFragment } } user_loan_apps { guid loan_id submitted submitted_at created_at created_at_index updated_at total_phases phases_complete } servicer_profile { guid } loan_borrower { home_phone cell_phone work_phone } partner { id guid } user { email } } } }  fragment LoanPropertyFragment on LoanProperty { street city state zip }  fragment LoanMilestoneFragment on LoanMilestone { completed isCurrentMilestone notes status status_time loan_milestone_definition { step name description client_msg partner_msg originator_msg } }"
  }
}
