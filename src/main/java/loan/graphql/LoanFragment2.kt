/*
 * Holds one loan's identifiers, creation date, amount, disclosure details and optional property
 * street as an immutable value with data-class equality.
 */
package loan.graphql

import java.util.Date

data class LoanFragment2(
    val id: String,
    val createdAt: Date,
    val loanAppGuid: String?,
    val loanGuid: String,
    val loanNumber: String?,
    val loanAmount: Double?,
    val hasDisclosurePackages: Boolean?,
    val disclosureAlertCount: Int?,
    val loanProperty: LoanProperty?
) {
    /**
     * Prints snake_case labels instead of the property names, and shows the class as LoanFragment.
     */
    override fun toString(): String =
        "LoanFragment(id=$id, created_at=$createdAt, loan_app_guid=$loanAppGuid, loan_guid=$loanGuid" +
            ", loan_number=$loanNumber, loan_amount=$loanAmount, has_disclosure_packages=$hasDisclosurePackages" +
            ", disclosure_alert_count=$disclosureAlertCount, loan_property=$loanProperty)"

    data class LoanProperty(
        val street: String?
    ) {
        override fun toString(): String = "Loan_property(street=$street)"
    }
}
