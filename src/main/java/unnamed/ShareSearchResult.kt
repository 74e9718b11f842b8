package unnamed

import app.loan.Loan2
import app.loan.LoanApp
import app.loans.toLoanApp
import app.loans.toLocalLoan
import loan.graphql.LoanAppFragment
import loan.graphql.LoanFragment2

/**
 * The app user's loans and loan apps as the letter and share searches list them: the converters
 * from the query's fragments to the loan models, handed on to the loan fragment mappers.
 */
object ShareSearchResult {
    object Converter {
        fun toLocalLoan(fragment: LoanFragment2): Loan2.LocalLoan = fragment.toLocalLoan()

        fun toLoanApp(fragment: LoanAppFragment): LoanApp = fragment.toLoanApp()
    }
}
