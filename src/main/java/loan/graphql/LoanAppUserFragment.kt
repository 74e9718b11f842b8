/*
 * Holds one user record shaped like a GraphQL response, with identity, contact and activity fields
 * plus nested optional groups for loan applications, servicer profile, loans, borrower phones,
 * partner and account email. The nested classes follow the response's nesting. Loan_milestone and
 * LoanProperty each pair a __typename with a reused fragment type.
 */
package loan.graphql

import java.util.Date

data class LoanAppUserFragment(
  val id: String,
  val guid: String,
  // User's first name
  val firstName: String?,
  // User's last name
  val lastName: String?,
  val unformattedPhone: String?,
  val allowLoanAppAccess: Boolean?,
  val lastActivityAt: Date?,
  val defaultLoanGuid: String?,
  val userLoanApps: List<UserLoanApp>?,
  val servicerProfile: ServicerProfile?,
  val loans: List<Loan>?,
  val loanBorrower: LoanBorrower?,
  val partner: Partner?,
  val user: User?
) {
  /**
   * totalPhases and phasesComplete are non-null counts, while every other field except guid may be
   * null.
   */
  data class UserLoanApp(
    val guid: String,
    val loanId: String?,
    val submitted: Boolean?,
    val submittedAt: Date?,
    val createdAt: Date?,
    val createdAtIndex: Int?,
    val updatedAt: Date?,
    val totalPhases: Int,
    val phasesComplete: Int
  )

  data class ServicerProfile(
    val guid: String
  )

  /**
   * loan_milestones is non-null, so a loan without milestones holds an empty list rather than
   * null.
   */
  data class Loan(
    val guid: String,
    val created_at: Date,
    val updated_at: Date,
    // All `LoanMilestones` associated with this Loan.
    val loan_milestones: List<Loan_milestone>,
    val loan_property: LoanProperty?,
    val loan_amount: Double?,
    val active: Boolean?,
    val loan_number: String?
  )

  data class LoanBorrower(
    val homePhone: String?,
    val cellPhone: String?,
    val workPhone: String?
  )

  data class Partner(
    val id: String,
    val guid: String
  )

  data class User(
    val email: String?
  )

  data class Loan_milestone(
    val __typename: String,
    val loanMilestoneFragment: LoanMilestoneFragment
  )

  data class LoanProperty(
    val __typename: String,
    val loanPropertyFragment: Address
  )
}
