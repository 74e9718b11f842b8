/*
 * Carries a loan document's required id and guid plus six optional, nullable fields.
 */
package loan.graphql

import java.util.Date

data class LoanDocFragment(
    val id: String,
    val guid: String,
    val borrower_completed_at: Date?,
    val image_url: String?,
    val name: String?,
    val status: String?,
    val notes: String?,
    val can_view: Boolean?
)
