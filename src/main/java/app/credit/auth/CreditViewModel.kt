/*
 * Backs the credit-check screens for one loan or loan application. initState fetches the credit
 * status and then the borrowers, and publishes the borrowers, the qualifying credit reports and
 * the overall credit state through LiveData. Four mutation paths pull credit, request
 * authorization, send a reminder or give consent. Each picks the loan or loan-app id from
 * loanID.loanType, runs on the IO dispatcher through launchRequest, and reports its outcome
 * through the shared loading flag and consentState.gqlError. initState must run first, since it
 * sets loanID and reportType, and polling re-runs it while a report is still in an ordered state.
 */
package app.credit.auth

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.drawing.LiveDataUtils
import app.drawing.getString
import app.drawing.isFalsy
import app.graphql.GetCreditLoanAppBorrowersQuery
import app.graphql.GetCreditLoanBorrowersQuery
import app.graphql.GetCreditStatusQuery
import app.graphql.GiveCreditAuthConsentMutation
import app.graphql.PullCreditMutation
import app.graphql.RequestCreditAuthMutation
import app.graphql.SendCreditAuthReminderMutation
import app.hermes.BorrowerConsentInput
import app.hermes.BorrowerInformationType
import app.hermes.ConsentType
import app.hermes.CreditBorrowerType
import app.hermes.CreditState
import app.hermes.CreditType
import app.loan.LoanID
import app.loan.LoanType
import com.apollographql.apollo3.api.Optional
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import com.ralmetia.loans.client.resources.R
import credit.CreditBorrower
import credit.CreditNetworkError
import credit.CreditReport
import kotlinx.coroutines.delay
import app.drawing.tryLaunch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class CreditViewModel(app: Application) : SNBaseViewModel(app) {
    /**
     * Written only by the borrower queries in initState and by updateBorrower; exposed read-only
     * as borrowers.
     */
    private val borrowersSource = MutableLiveData<List<CreditBorrower>>()
    val borrowers: LiveData<List<CreditBorrower>> = borrowersSource
    /**
     * Holds only reports whose qualifyingScore is non-null, in the order the status query returned
     * them.
     */
    private val creditReportsSource = MutableLiveData<List<CreditReport>>()
    val creditReports: LiveData<List<CreditReport>> = creditReportsSource

    /**
     * The HARD_ORDERED and SOFT_ORDERED values keep the polling loop running; any other value ends
     * it.
     */
    val creditStatus = MutableLiveData<CreditState>()
    /**
     * Shared by every request: each sets it before launching (initState may pass false), and both
     * the success path and launchRequest's failure handler set it back to false.
     */
    val loading = MutableLiveData(false)
    /**
     * Each mutation overwrites gqlError with an empty string on success or with the first GraphQL
     * error message on failure.
     */
    val consentState = CreditNetworkError()
    val isPolling = MutableLiveData(false)

    lateinit var retryMethod: () -> Unit

    /**
     * Filled by initState from the status query's credit types; a value is null when the response
     * has no flag for that report type.
     */
    lateinit var availableCreditReportTypes: Map<ReportType, Boolean?>

    /**
     * Holds the localized soft or hard label, or an empty string; orderCredit compares it with the
     * same string resources, so any other text sends CreditType.UNKNOWN__.
     */
    lateinit var reportType: String

    /**
     * Read by requestCreditAuth and giveCreditAuthConsent; it must be assigned before either runs,
     * or the lateinit access throws.
     */
    lateinit var selectedBorrowerType: CreditBorrowerType

    /**
     * Only "mail", "phone" and "face_to_face" map to a known ConsentType; any other value becomes
     * UNKNOWN__.
     */
    lateinit var selectedConsentType: String

    /**
     * Assigned by initState before its request launches; every *ForCurrentLoan call and the
     * polling loop read it.
     */
    lateinit var loanID: LoanID

    /**
     * Empty when the status response has no credit report.
     */
    lateinit var lastUpdatedDate: String

    // Set when polling gives up while the report is still ordered.
    var pollingTimedOut = false

    init {
        GlobalApplication.component.inject(this)
    }

    /**
     * Runs after the status query so that each borrower gets its authorization state from that
     * response. A missing borrower or co-borrower is dropped, so the list holds zero, one or two
     * entries, with the borrower first.
     */
    private suspend fun initializeBorrowersForLoan(creditStatusQueryResponse: GetCreditStatusQuery.Data?) {
        val borrowerQueryResponse = graphQLManager.apolloClient.query(GetCreditLoanBorrowersQuery(loanGuid = loanID.guid)).execute()
        val borrower = borrowerQueryResponse.data?.loan?.borrower?.creditLoanBorrowerFragment?.let {
            CreditBorrower.fromResponse(it, CreditBorrowerType.BORROWER, creditStatusQueryResponse?.creditState?.borrowerAuthorizationState?.authorizationState)
        }
        val coBorrower = borrowerQueryResponse.data?.loan?.coBorrower?.creditLoanBorrowerFragment?.let {
            CreditBorrower.fromResponse(it, CreditBorrowerType.CO_BORROWER, creditStatusQueryResponse?.creditState?.coBorrowerAuthorizationState?.authorizationState)
        }
        LiveDataUtils.setValue(borrowersSource, listOfNotNull(borrower, coBorrower))
    }

    /**
     * Same as initializeBorrowersForLoan, but queries the loan application and builds borrowers
     * with CreditBorrower.fromDto.
     */
    private suspend fun initializeBorrowersForLoanApp(creditStatusQueryResponse: GetCreditStatusQuery.Data?) {
        val borrowerQueryResponse = graphQLManager.apolloClient.query(GetCreditLoanAppBorrowersQuery(loanAppGuid = loanID.guid)).execute()
        val borrower = borrowerQueryResponse.data?.userLoanApp?.borrower?.creditLoanAppBorrowerFragment?.let {
            CreditBorrower.fromDto(it, CreditBorrowerType.BORROWER, creditStatusQueryResponse?.creditState?.borrowerAuthorizationState?.authorizationState)
        }

        val coBorrower = borrowerQueryResponse.data?.userLoanApp?.coBorrower?.creditLoanAppBorrowerFragment?.let {
            CreditBorrower.fromDto(it, CreditBorrowerType.CO_BORROWER, creditStatusQueryResponse?.creditState?.coBorrowerAuthorizationState?.authorizationState)
        }
        LiveDataUtils.setValue(borrowersSource, listOfNotNull(borrower, coBorrower))
    }

    private fun parseConsentType(): ConsentType = when (selectedConsentType) {
        "mail" -> ConsentType.MAIL
        "phone" -> ConsentType.PHONE
        "face_to_face" -> ConsentType.FACE_TO_FACE
        else -> ConsentType.UNKNOWN__
    }

    /**
     * Sends the identity of every loaded borrower in one pull request. Callers pass only one of
     * the ids, and both are wrapped in Optional.Present, so the other id goes to the server as an
     * explicit null.
     */
    private fun orderCredit(
        loanGuid: String? = null,
        loanAppGuid: String? = null,
    ) {
        LiveDataUtils.setValue(loading, true)

        // If borrowers have not been loaded yet, the request goes out with an empty borrower list.
        val borrowerInfoRequests: List<BorrowerInformationType> = borrowersSource.value?.map {
            BorrowerInformationType(
                userGuid = it.guid,
                firstName = it.firstName,
                lastName = it.lastName,
                dob = it.dob,
                borrowerType = Optional.Present(it.borrowerType),
                ssn = it.ssn,
            )
        } ?: emptyList()

        // Evaluated on the calling thread before the launch; reportType must already be set, or
        // the lateinit access throws.
        val creditType = when (reportType) {
            getString(R.string.soft) -> CreditType.SOFT
            getString(R.string.hard) -> CreditType.HARD
            else -> CreditType.UNKNOWN__
        }

        launchRequest {
            val resp = graphQLManager.apolloClient.mutation(
                PullCreditMutation(
                    loanGuid = Optional.Present(loanGuid),
                    loanAppGuid = Optional.Present(loanAppGuid),
                    creditBorrowerInformationType = borrowerInfoRequests,
                    creditType = creditType,
                ),
            ).execute()

            val success = resp.data?.pullCredit?.success
            val error = resp.errors?.firstOrNull()?.message

            // A failed call stores the first error message; when the response carries no error,
            // calling toString on the null message stores the text "null".
            consentState.gqlError = if (success.isFalsy()) error.toString() else ""
            LiveDataUtils.setValue(loading, false)
        }
    }

    /**
     * Asks the server to request authorization from the single selected borrower type, with the
     * notes sent as the description.
     */
    private fun requestCreditAuth(
        loanGuid: String? = null,
        loanAppGuid: String? = null,
        notes: String,
    ) {
        LiveDataUtils.setValue(loading, true)

        launchRequest {
            val resp = graphQLManager.apolloClient.mutation(
                RequestCreditAuthMutation(
                    loanGuid = Optional.Present(loanGuid),
                    loanAppGuid = Optional.Present(loanAppGuid),
                    creditBorrowerTypes = listOf(selectedBorrowerType),
                    description = notes,
                ),
            ).execute()

            val success = resp.data?.requestCreditAuthorization?.success
            val error = resp.errors?.firstOrNull()?.message

            consentState.gqlError = if (success.isFalsy()) error.toString() else ""
            LiveDataUtils.setValue(loading, false)
        }
    }

    /**
     * Unlike the other mutations, this uses Optional.presentIfNotNull, so the null id is left
     * absent from the request instead of being sent as null.
     */
    private fun sendCreditAuthReminder(
        loanGuid: String? = null,
        loanAppGuid: String? = null,
    ) {
        LiveDataUtils.setValue(loading, true)

        launchRequest {
            val resp = graphQLManager.apolloClient.mutation(
                SendCreditAuthReminderMutation(
                    loanGuid = Optional.presentIfNotNull(loanGuid),
                    loanAppGuid = Optional.presentIfNotNull(loanAppGuid),
                ),
            ).execute()

            val success = resp.data?.sendCreditAuthorizationReminder?.success
            val error = resp.errors?.firstOrNull()?.message

            consentState.gqlError = if (success.isFalsy()) error.toString() else ""
            LiveDataUtils.setValue(loading, false)
        }
    }

    /**
     * Records consent for the selected borrower type, using the consent method parsed from
     * selectedConsentType.
     */
    private fun giveCreditAuthConsent(
        loanGuid: String? = null,
        loanAppGuid: String? = null,
    ) {
        LiveDataUtils.setValue(loading, true)

        launchRequest {
            val resp = graphQLManager.apolloClient.mutation(
                GiveCreditAuthConsentMutation(
                    loanGuid = Optional.Present(loanGuid),
                    loanAppGuid = Optional.Present(loanAppGuid),
                    creditBorrowerConsentInputType = listOf(
                        BorrowerConsentInput(
                            borrowerType = selectedBorrowerType,
                            consentType = parseConsentType(),
                        ),
                    ),
                ),
            ).execute()

            val success = resp.data?.creditAuthorizationConsent?.success
            val error = resp.errors?.firstOrNull()?.message

            consentState.gqlError = if (success.isFalsy()) error.toString() else ""
            LiveDataUtils.setValue(loading, false)
        }
    }

    /**
     * Routes loans and remote loans to loanGuid and loan applications to loanAppGuid; any other
     * loan type does nothing.
     */
    fun orderCreditForCurrentLoan() {
        when (loanID.loanType) {
            LoanType.LOAN, LoanType.REMOTE_LOAN -> orderCredit(
                loanGuid = loanID.guid,
            )
            LoanType.LOAN_APP -> orderCredit(
                loanAppGuid = loanID.guid,
            )
            else -> {}
        }
    }

    // Polls the credit status while a report is still being ordered.
    fun queryCreditStatusUntilReportComplete() {
        LiveDataUtils.setValue(isPolling, true)

        launchRequest {
            // The limit check comes before each wait. With maxPollingAttempts at 10, attempts 0
            // through 10 each refresh, which is 11 refreshes over at least 44 seconds at 4000 ms.
            // The check at attempts 11 then sets pollingTimedOut if the state is still ordered.
            var attempts = 0
            // Reads the last published state. initState launches its own coroutine, so a refresh
            // started in one pass may only show up at a later check. If the state is not ordered
            // at the start, the loop ends at once.
            while (creditStatus.value == CreditState.HARD_ORDERED || creditStatus.value == CreditState.SOFT_ORDERED) {
                if (attempts > maxPollingAttempts) {
                    pollingTimedOut = true
                    break
                }
                delay(pollingInterval)
                // Passes false so the loading flag is not raised on each refresh.
                initState(loanID, false)
                attempts++
            }
            LiveDataUtils.setValue(isPolling, false)
        }
    }

    /**
     * Uses the same routing as orderCreditForCurrentLoan and forwards the description as the
     * request notes.
     */
    fun requestCreditAuthForCurrentLoan(description: String) {
        when (loanID.loanType) {
            LoanType.LOAN, LoanType.REMOTE_LOAN -> requestCreditAuth(
                loanGuid = loanID.guid,
                notes = description,
            )
            LoanType.LOAN_APP -> requestCreditAuth(
                loanAppGuid = loanID.guid,
                notes = description,
            )
            else -> {}
        }
    }

    fun sendCreditAuthReminderForCurrentLoan() {
        when (loanID.loanType) {
            LoanType.LOAN, LoanType.REMOTE_LOAN -> sendCreditAuthReminder(
                loanGuid = loanID.guid,
            )
            LoanType.LOAN_APP -> sendCreditAuthReminder(
                loanAppGuid = loanID.guid,
            )
            else -> {}
        }
    }

    fun giveCreditAuthConsentForCurrentLoan() {
        when (loanID.loanType) {
            LoanType.LOAN, LoanType.REMOTE_LOAN -> giveCreditAuthConsent(
                loanGuid = loanID.guid,
            )
            LoanType.LOAN_APP -> giveCreditAuthConsent(
                loanAppGuid = loanID.guid,
            )
            else -> {}
        }
    }

    /**
     * Matches by borrower type and copies the new data into the existing object in place. With no
     * match the list is unchanged, but refresh still re-emits it, so observers see in-place
     * changes.
     */
    fun updateBorrower(borrower: CreditBorrower) {
        val typeToMatch = borrower.borrowerType
        val existingBorrower = borrowersSource.value?.firstOrNull { it.borrowerType == typeToMatch }
        existingBorrower?.updateFrom(borrower)

        LiveDataUtils.refresh(borrowersSource)
    }

    /**
     * Joins full names with " & ", so borrower A and co-borrower B give "A & B"; the result is
     * empty when no borrowers are loaded.
     */
    val borrowerNames: String get() = borrowers.value?.joinToString(" & ") { it.fullName } ?: ""

    /**
     * Stores loanID before launching so the mutations and polling use it; the status query and
     * then the borrower query run one after the other in the same coroutine.
     */
    fun initState(loanID: LoanID, isLoading: Boolean = true) {
        LiveDataUtils.setValue(loading, isLoading)
        this.loanID = loanID

        launchRequest {
            val resp = when (loanID.loanType) {
                LoanType.LOAN, LoanType.REMOTE_LOAN -> graphQLManager.apolloClient.query(GetCreditStatusQuery(loanGuid = Optional.Present(loanID.guid))).execute()
                LoanType.LOAN_APP -> graphQLManager.apolloClient.query(GetCreditStatusQuery(loanAppGuid = Optional.Present(loanID.guid))).execute()
            }

            when (loanID.loanType) {
                LoanType.LOAN, LoanType.REMOTE_LOAN -> initializeBorrowersForLoan(resp.data)
                LoanType.LOAN_APP -> initializeBorrowersForLoanApp(resp.data)
            }

            val creditTypes = resp.data?.creditTypes

            availableCreditReportTypes = mapOf(
                ReportType.SOFT to creditTypes?.softCreditCheck,
                ReportType.HARD to creditTypes?.hardCreditCheck,
            )

            // Only the first report decides lastUpdatedDate and reportType.
            val creditType = resp.data?.creditReports?.firstOrNull()

            lastUpdatedDate = creditType?.updatedDate ?: ""

            reportType = when (creditType?.creditType) {
                CreditType.SOFT -> getString(R.string.soft)
                CreditType.HARD -> getString(R.string.hard)
                else -> ""
            }
            val creditReports = resp.data?.creditReports?.map { CreditReport.fromResponse(it) }?.filter { it.qualifyingScore != null }

            LiveDataUtils.setValue(creditReportsSource, creditReports ?: emptyList())

            // A missing state becomes UNKNOWN_ERROR_RECEIVED, which also ends any running polling
            // loop.
            LiveDataUtils.setValue(creditStatus, resp.data?.creditState?.state ?: CreditState.UNKNOWN_ERROR_RECEIVED)

            // Cleared only after every other value is published, so observers see complete data
            // once loading turns false.
            LiveDataUtils.setValue(loading, false)
        }
    }

    val selectedCredit = MutableLiveData<CreditReport?>(null)

    /**
     * Milliseconds to wait before each polling refresh.
     */
    val pollingInterval = 4000L

    /**
     * The polling loop allows this many refreshes plus one before it sets pollingTimedOut.
     */
    val maxPollingAttempts = 10

    /** Runs a GraphQL request off the main thread; a failure ends loading and is handled. */
    private fun launchRequest(block: suspend CoroutineScope.() -> Unit) =
        tryLaunch(Dispatchers.IO, block, { e ->
            LiveDataUtils.setValue(loading, false)
            handleError(e)
        })

    companion object {
        // Keys of availableCreditReportTypes.
        enum class ReportType {
            SOFT, HARD
        }
    }
}
