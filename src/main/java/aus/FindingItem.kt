package aus

import app.ui.composables.AUSViewModel

/**
 * One provider's tab: its run state, its latest finding once finished, and index, the number of
 * findings the provider holds for the loan.
 */
data class FindingItem(
    val providerType: AUSViewModel.AusProviderType,
    val runState: RunState?,
    val finding: AusFinding? = null,
    val index: Int = 0,
) {
    val provider: AUSViewModel.AusProviderType get() = providerType
}

/** A borrower of the loan that AUS runs for; name is shown in the toolbar's subtitle. */
data class BorrowerChoice(val firstName: String?, val lastName: String?) {
    val name: String get() = listOfNotNull(firstName, lastName).joinToString(" ")

    companion object {
        fun fromLoanBorrower(borrower: loan.graphql.AUSLoanBorrowerFragment) =
            BorrowerChoice(borrower.first_name, borrower.last_name)

        fun fromLoanAppBorrower(borrower: loan.graphql.BorrowerFragment) =
            BorrowerChoice(borrower.first_name, borrower.last_name)
    }
}
