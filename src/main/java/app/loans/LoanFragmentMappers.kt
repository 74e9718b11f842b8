package app.loans

import app.drawing.formatServerDate
import app.graphql.LoansAndLoanAppsQuery
import app.loan.AbstractLoan
import app.loan.Loan
import app.loan.Loan2
import app.loan.LoanApp
import app.loan.LoanProperty
import app.loan.LoanType
import com.apollographql.apollo3.api.ApolloResponse
import loan.graphql.LoanAppFragment
import loan.graphql.LoanFragment2

// The app user's loans and loan apps (loansAndLoanApps query) as the loan caches keep them.

/** The app user of the response, or null when the response has none. */
fun extractLoansData(response: ApolloResponse<LoansAndLoanAppsQuery.Data>): LoansAndLoanAppsQuery.AppUser? =
    response.data?.user?.appUser

/** The app user's loans first, then the loan apps; a missing list adds nothing. */
fun toAbstractLoans(appUser: LoansAndLoanAppsQuery.AppUser?): List<AbstractLoan> =
    appUser?.loans.orEmpty().map { it.loanFragment.toLocalLoan() } +
        appUser?.loanApps.orEmpty().map { it.loanAppFragment.toLoanApp() }

fun LoanFragment2.toLocalLoan(): Loan2.LocalLoan = Loan2.LocalLoan(
    loanGuid = Loan(LoanType.LOAN, loanGuid, id),
    loanAppGuid = loanAppGuid?.let { Loan(LoanType.LOAN_APP, it) },
    createdAtTs = createdAt.formatServerDate(),
    loanNumber = loanNumber.orEmpty(),
    loanAmount = loanAmount?.toString(),
    hasDisclosures = hasDisclosurePackages ?: false,
    disclosureAlertCount = disclosureAlertCount ?: 0,
    loanProperty = loanProperty?.let { LoanProperty(it.street.orEmpty()) }
)

fun LoanAppFragment.toLoanApp(): LoanApp = LoanApp(
    id = Loan(LoanType.LOAN_APP, guid, id),
    createdAt = created_at?.formatServerDate().orEmpty(),
    createdAtIndex = created_at_index ?: 0,
    embeddedURL = embedded_url,
    isSubmitted = submitted ?: false
)
