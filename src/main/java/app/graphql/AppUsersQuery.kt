/*
 * Describes a paged GraphQL query that fetches app users with their loans, loan applications and
 * contact details, and the typed tree its response is read into. An instance holds the paging and
 * search variables. The Apollo runtime sends the text from document() and the name and id. It
 * writes the variables through serializeVariables and parses the reply with adapter() into Data,
 * then AppUsers, then each Node with its nested records.
 */
package app.graphql

import app.graphql.adapter.AppUsersDataAdapter
import app.graphql.adapter.SearchInputAdapter5
import loan.graphql.Address
import loan.graphql.LoanMilestoneFragment
import java.util.Date
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Pages through app users together with their loans and loan applications.
 */
data class AppUsersQuery(
  val first: Int,
  val after: String,
  val search: Optional<String?>,
  val order: Optional<String?>,
  val searchFields: Optional<List<String>?>,
  val servicerProfileGuid: Optional<String?>
) : Query<AppUsersQuery.Data> {
  /**
   * Built anew from OPERATION_DOCUMENT on each call, since that value is a getter with no cached
   * field.
   */
  override fun document(): String = OPERATION_DOCUMENT

  /**
   * A fixed identifier string, returned unchanged whatever the variable values are.
   */
  override fun id(): String = "c85c2fc970ad57b471e8aa1eb505291a93677b5af26a5895add5772ab5533de4"

  override fun name(): String = "appUsers"

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")

  /**
   * All variable writing is handed to SearchInputAdapter5. The document names the variable
   * search_fields, not searchFields, so that key is what the server expects.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = SearchInputAdapter5.toJson(writer, customScalarAdapters, this)

  /**
   * obj() wraps the data adapter for an object-shaped JSON value, which is the shape of the
   * response root.
   */
  override fun adapter(): Adapter<Data> = AppUsersDataAdapter.obj()

  /**
   * One user row from nodes. Only id and guid are non-null; the lists may be null, and so may any
   * entry in them.
   */
  data class Node(
    val id: String,
    val guid: String,
    val firstName: String?,
    val lastName: String?,
    val unformattedPhone: String?,
    val allowLoanAppAccess: Boolean?,
    val lastActivityAt: java.util.Date?,
    val defaultLoanGuid: String?,
    val loans: List<Loan?>?,
    val userLoanApps: List<UserLoanApp?>?,
    val servicerProfile: ServicerProfile?,
    val loanBorrower: LoanBorrower?,
    val partner: Partner?,
    val user: User?,
  )

  data class ServicerProfile(
    val guid: String,
  )

  data class LoanBorrower(
    val homePhone: String?,
    val cellPhone: String?,
    val workPhone: String?,
  )

  data class UserLoanApp(
    val guid: String,
    val loanId: String?,
    val submitted: Boolean?,
    val submittedAt: java.util.Date?,
    val createdAt: java.util.Date?,
    val createdAtIndex: Int?,
    val updatedAt: java.util.Date?,
    val totalPhases: Int,
    val phasesComplete: Int,
  )

  /**
   * Only the loans tied to the servicerProfileGuid variable, which is sent as the loans field
   * argument and not to app_users.
   */
  data class Loan(
    val guid: String,
    val remoteId: String?,
    val loanAmount: Double?,
    val createdAt: java.util.Date,
    val updatedAt: java.util.Date,
    val active: Boolean?,
    val loanNumber: String?,
    val loanProperty: LoanProperty?,
    val loanMilestones: List<LoanMilestone?>,
  )

  /**
   * typename holds the __typename that is read before the LoanPropertyFragment fields, which are
   * kept as the loan.graphql.Address type.
   */
  data class LoanProperty(
    val typename: String,
    val loanPropertyFragment: loan.graphql.Address,
  )

  data class LoanMilestone(
    val typename: String,
    val loanMilestoneFragment: loan.graphql.LoanMilestoneFragment,
  )

  data class Partner(
    val id: String,
    val guid: String
  )

  /**
   * appUsers is nullable, so a reply with a null app_users gives Data(null) and not an error here.
   */
  data class Data(
    val appUsers: AppUsers?,
  ) : Query.Data

  data class AppUsers(
    val pageInfo: PageInfo,
    val filteredTotal: Int,
    val nodes: List<Node?>?,
  )

  data class User(
    val email: String?
  )

  /**
   * To fetch the next page, pass endCursor as after while hasNextPage is true. after is a non-null
   * String!, so the first page still needs some string.
   */
  data class PageInfo(
    val hasNextPage: Boolean,
    val startCursor: String?,
    val endCursor: String?,
    val hasPreviousPage: Boolean
  )

  companion object {
    /**
     * In each ${'$'}, a template expression yields a literal dollar sign, so the GraphQL variables
     * come out as $first and so on, not as Kotlin interpolation.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query appUsers(${'$'}first: Int!, ${'$'}after: String!, ${'$'}search: String, ${'$'}order: String, ${'$'}search_fields: [String!], ${'$'}servicerProfileGuid: ID) { app_users(first: ${'$'}first, after: ${'$'}after, search: ${'$'}search, order: ${'$'}order, search_fields: ${'$'}search_fields) { pageInfo { hasNextPage startCursor endCursor hasPreviousPage } filteredTotal nodes { id guid first_name last_name unformatted_phone allow_loan_app_access last_activity_at default_loan_guid loans(servicer_profile_guid: ${'$'}servicerProfileGuid) { guid remote_id loan_amount created_at updated_at active loan_number loan_property { __typename ...LoanPropertyFragment } loan_milestones { __typename ...LoanMilestoneFragment } } user_loan_apps { guid loan_id submitted submitted_at created_at created_at_index updated_at total_phases phases_complete } servicer_profile { guid } loan_borrower { home_phone cell_phone work_phone } partner { id guid } user { email } } } }  fragment LoanPropertyFragment on LoanProperty { street city state zip }  fragment LoanMilestoneFragment on LoanMilestone { completed isCurrentMilestone notes status status_time loan_milestone_definition { step name description client_msg partner_msg originator_msg } }"
  }
}
