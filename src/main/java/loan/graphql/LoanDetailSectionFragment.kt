/*
 * Holds key, value and value_type, all nullable, so any one may be missing.
 */
package loan.graphql

data class LoanDetailSectionFragment(
    val key: String?,
    val value: String?,
    val value_type: String?,
)
