package app.loan

import com.ralmetia.loans.client.AppResources.R

// Loan list filter for UI concerns.
enum class LoanListType(val key: String, val label: Int, private val loanTypes: List<LoanType>) {
    /**
     * LOANS spans two loan types, LOAN and REMOTE_LOAN, so both appear in one list.
     */
    LOANS("loans", R.string.loan_list_title, listOf(LoanType.LOAN, LoanType.REMOTE_LOAN)),
    LOAN_APPS("loan_apps", R.string.loan_app_list_title, listOf(LoanType.LOAN_APP));

    companion object {
        // A null entry first, then all the loan list types.
        val ALL: List<LoanListType?> = listOf(null) + listOf(*values())
    }
}
