package loan.graphql

import java.util.Date

/**
 * Many fields are nullable and default to nothing, so code reading this fragment must handle
 * absent values. Only id and guid are always set.
 */
data class LoanAppUserFragment(
  val id: String,
  val guid: String,
  // User's first name
  val first_name: String?,
  // User's last name
  val last_name: String?,
  val unformatted_phone: String?,
  val allow_loan_app_access: Boolean?,
  val last_activity_at: Date?,
  val default_loan_guid: String?,
  val user_loan_apps: List<User_loan_app>?,
  val servicer_profile: Servicer_profile?,
  val loans: List<Loan>?,
  val loan_borrower: Loan_borrower?,
  val partner: Partner?,
  val user: User?
) {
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

  data class Servicer_profile(
    val guid: String
  )

  data class Loan(
    val guid: String,
    val created_at: Date,
    val updated_at: Date,
    // All `LoanMilestones` associated with this Loan.
    val loan_milestones: List<Loan_milestone>,
    val loan_property: Loan_property?,
    val loan_amount: Double?,
    val active: Boolean?,
    val loan_number: String?
  )

  data class Loan_borrower(
    val home_phone: String?,
    val cell_phone: String?,
    val work_phone: String?
  )

  data class Partner(
    val id: String,
    val guid: String
  )

  data class User(
    val email: String?
  )

  /**
   * Pairs the GraphQL __typename with the fragment data read from the same milestone object.
   */
  data class Loan_milestone(
    val __typename: String,
    val loanMilestoneFragment: LoanMilestoneFragment
  )

  /**
   * The property's fields are held as an Address through loanPropertyFragment, with __typename
   * kept alongside.
   */
  data class Loan_property(
    val __typename: String,
    val loanPropertyFragment: Address
  )
}
