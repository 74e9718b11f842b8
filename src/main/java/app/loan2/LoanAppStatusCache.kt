package app.loan2

import app.loan.Loan
import app.loan.LoanAppStatus

/**
 * The last loan-app status fetched for each loan (null: the user's own loan app), kept in memory
 * for the session; SessionChangeListener clears it when the session changes.
 */
class LoanAppStatusCache {
    private val statuses = mutableMapOf<Loan?, LoanAppStatus>()

    fun getStatus(id: Loan?): LoanAppStatus? = synchronized(statuses) { statuses[id] }

    fun putStatus(id: Loan?, status: LoanAppStatus) {
        synchronized(statuses) { statuses[id] = status }
    }

    fun clear() {
        synchronized(statuses) { statuses.clear() }
    }
}
