/*
 * Records, as an Rx consumer, the guid of each local loan it receives in the preferences; other
 * loan kinds pass without any write.
 */
package app.loans

import app.loan.AbstractLoan
import app.loan.Loan2
import app.prefs.StringPref
import io.reactivex.functions.Consumer

class LastLoanSaver<T : AbstractLoan>(
    private val repository: LoanRepository
) : Consumer<T> {

    override fun accept(t: T) {
        saveLastLoan(t)
    }

    fun saveLastLoan(loan: T) {
        if (loan is Loan2.LocalLoan) {
            repository.prefs.setString(StringPref.LAST_LOAN_GUID, loan.loanAppInfo.guid)
        }
    }
}
