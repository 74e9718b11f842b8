package com.ralmetia.creditV2.controllers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.credit.auth.CreditViewModel
import app.hermes.CreditBorrowerType
import app.loan.Loan
import credit.CreditBorrower
import credit.CreditNetworkError
import credit.CreditReport

// The credit view model's state and requests under the names the credit screens use.
val CreditViewModel.borrowersLive: LiveData<List<CreditBorrower>> get() = borrowers
@JvmName("borrowersLiveOf")
fun CreditViewModel.getBorrowersLive(): LiveData<List<CreditBorrower>> = borrowers
val CreditViewModel.creditReportsLive: LiveData<List<CreditReport>> get() = creditReports
fun CreditViewModel.getReportType(): String = reportType
fun CreditViewModel.setReportType(type: String) { reportType = type }
fun CreditViewModel.getConsentState(): CreditNetworkError = consentState
fun CreditViewModel.getLastUpdatedDate(): String = lastUpdatedDate
fun CreditViewModel.getSelectedCredit(): MutableLiveData<CreditReport?> = selectedCredit
fun CreditViewModel.getBorrowerNames(): String = borrowerNames
fun CreditViewModel.setSelectedBorrowerType(type: CreditBorrowerType) { selectedBorrowerType = type }
fun CreditViewModel.setSelectedConsentType(type: String) { selectedConsentType = type }
fun CreditViewModel.setRetryMethod(method: () -> Unit) { retryMethod = method }
var CreditViewModel.errorFailedRetryMethod: () -> Unit
    get() = retryMethod
    set(method) { retryMethod = method }
fun CreditViewModel.initStateDefault(loan: Loan) = initState(loan)
fun CreditViewModel.requestCreditAuthWithDescription(description: String) = requestCreditAuthForCurrentLoan(description)

/** Whether the status polling is still running: the pending screen closes when it stops. */
fun CreditViewModel.getReportLoading(): LiveData<Boolean> = isPolling

/** False when polling gave up with the report still ordered, so the pending screen opens again. */
fun CreditViewModel.isReportComplete(): Boolean = !pollingTimedOut
fun credit.CreditBorrower.getFullName(): String = fullName
