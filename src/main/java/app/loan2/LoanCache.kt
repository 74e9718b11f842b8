/*
 * Keeps loan status values in memory keyed by loan guid; a null loan or guid uses the "default"
 * key.
 */
package app.loan2

import app.loan.Loan
import app.loan.LoanAppStatus

class LoanCache {

    private val cache = mutableMapOf<String, LoanAppStatus?>()

    fun get(id: Loan?): LoanAppStatus? = cache[id?.guid ?: "default"]

    fun put(loan: Loan?, status: LoanAppStatus?) {
        cache[loan?.guid ?: "default"] = status
    }

    fun clear() {
        cache.clear()
    }
}
