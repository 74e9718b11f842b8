/*
 * Passes every loan id while filtering is off; when on, only while the app reports no network.
 */
package app.loans

import app.loan.Loan
import io.reactivex.functions.Predicate

class UncachedLoanIdFilter(
    private val filterEnabled: Boolean,
    private val repository: LoanRepository
): Predicate<Loan> {
    override fun test(loan: Loan): Boolean {
        return !filterEnabled || !repository.app.isNetworkAvailable()
    }
}
