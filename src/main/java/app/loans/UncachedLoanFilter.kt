/*
 * Passes every loan while filtering is off; when it is on, it passes loans only while the app
 * reports no network.
 */
package app.loans

import app.loan.AbstractLoan
import io.reactivex.functions.Predicate

class UncachedLoanFilter(
    private val filterEnabled: Boolean,
    private val repository: LoanRepository
): Predicate<AbstractLoan> {
    override fun test(t: AbstractLoan): Boolean {
        return !filterEnabled || !repository.app.isNetworkAvailable()
    }
}
