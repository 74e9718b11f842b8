/*
 * Holds one loan application's identifiers, embedded URL, creation details and submission flag.
 */
package loan.graphql

import java.util.Date

data class LoanAppFragment(
  val id: String,
  val guid: String,
  val created_at_index: Int?,
  val created_at: Date?,
  val embedded_url: String,
  val submitted: Boolean?,
)
