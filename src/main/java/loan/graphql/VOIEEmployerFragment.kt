/*
 * Plain data for one employer: confidence, optional name and monthly income.
 */
package loan.graphql

data class VOIEEmployerFragment(
  val confidence: Int,
  val employerName: String?,
  val grossMonthlyIncome: Double
)
