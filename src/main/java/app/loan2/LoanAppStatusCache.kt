package app.loan2

import app.loan.Loan
import app.loan.LoanAppStatus

/**
 * LoanAppsRepository's name for the loan-app status cache: the one LoanCache object, which
 * SessionChangeListener clears on sign-out.
 */
typealias LoanAppStatusCache = LoanCache

fun LoanCache.getStatus(id: Loan?): LoanAppStatus? = get(id)

fun LoanCache.putStatus(id: Loan?, status: LoanAppStatus) = put(id, status)
