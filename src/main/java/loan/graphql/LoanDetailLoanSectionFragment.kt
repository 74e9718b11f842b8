/*
 * Holds a loan section's guid, type and alert count, all nullable.
 */
package loan.graphql

data class LoanDetailLoanSectionFragment(
        val guid: String?,
        val type: String?,
        val alert_count: Int?
)
