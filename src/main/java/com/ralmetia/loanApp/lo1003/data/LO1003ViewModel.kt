/*
 * Holds the state for a loan application detail screen: credit score and date, AUS finding text,
 * two letter dates, the note, a deleted flag, a connection flag and one current error.
 * loadLoanAppDetails starts four separate background requests, and each one writes only its own
 * MutableStateFlow, and only when the response carries a value, so a missing field keeps the
 * default. Note create and update go through launchTask and report failures into errorState. The
 * load requests pass an empty onError handler. The UI reads the read-only StateFlow views and
 * resets the error with clearError.
 */
package com.ralmetia.loanApp.lo1003.data

import android.app.Application
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import app.drawing.DateUtils2
import app.drawing.getString
import app.drawing.isAppFlagOn
import app.drawing.parseDateOrNull
import app.drawing.tryLaunch
import app.graphql.AusStateQuery
import app.graphql.CreateLoanAppNoteMutation
import app.graphql.GetCreditStatusQuery
import app.graphql.GetLoanAppDataQuery
import app.graphql.UpdateLoanAppNoteMutation
import app.hermes.AusProvider
import app.hermes.RiskAssessmentResult
import app.loan.Loan
import app.loan3.LoNote
import app.loans.LoanAppsRepository
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import com.ralmetia.core.exceptions.NotConnectedException
import com.ralmetia.loans.client.resources.R
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

//========================= VM Layer Data ========================

class LO1003ViewModel(app: Application) : SNBaseViewModel(app) {

    init {
        // Injection runs in init, so loanAppsRepository is set before any method can use it;
        // reading a lateinit property before injection throws
        // UninitializedPropertyAccessException.
        GlobalApplication.component.inject(this)
    }

    @Inject
    lateinit var loanAppsRepository: LoanAppsRepository

    private val connectedState = MutableStateFlow(false)
    val connected: StateFlow<Boolean> = connectedState
    private var pollJob: Job? = null

    /**
     * Stays Int.MIN_VALUE until a credit report with a non-null qualifyingScore arrives, so that
     * value marks that no score has been loaded.
     */
    private val creditScoreState = MutableStateFlow(Int.MIN_VALUE)
    val creditScore: StateFlow<Int> = creditScoreState
    private val creditDateState = MutableStateFlow<String>("")
    val creditDate: StateFlow<String> = creditDateState
    /**
     * Starts as an empty string, and is set back to "" when the risk assessment is an enum value
     * the mapping below does not list.
     */
    private val ausStatusState = MutableStateFlow<String?>("")
    private val ausStatus: StateFlow<String?> = ausStatusState
    private val lastLetterDateState = MutableStateFlow<String?>(null)
    val lastLetterDate: StateFlow<String?> = lastLetterDateState
    private val firstLetterDateState = MutableStateFlow<String?>(null)
    val firstLetterDate: StateFlow<String?> = firstLetterDateState
    private val noteState = MutableStateFlow<LoNote?>(null)
    val note: StateFlow<LoNote?> = noteState

    /**
     * A Compose State rather than a flow; screens read it through isDeleted.
     */
    private val deletedState = mutableStateOf(false)
    private val deleted: State<Boolean> = deletedState

    /**
     * Never holds null even though error is typed nullable; NoError stands for the absence of an
     * error.
     */
    private val errorState = MutableStateFlow<LO1003Error>(LO1003Error.NoError)
    val error: StateFlow<LO1003Error?> = errorState


    /**
     * The title and message strings are keys with a "res:" prefix and are not resolved to text
     * here. FullScreenError carries a title and a message, while SnackbarError carries only a
     * message and passes an empty title to the base class.
     */
    sealed class LO1003Error(
        private val titleText: String,
        private val messageText: String
    ) : Exception(messageText) {
        open fun getTitle(): String = titleText
        override val message: String
            get() = messageText

        object NoError : LO1003Error("", "")

        open class FullScreenError(
            private val fullTitle: String, private val fullMessage: String
        ) : LO1003Error(fullTitle, fullMessage) {
            override fun getTitle(): String = fullTitle
            override val message: String
                get() = fullMessage
        }

        open class SnackbarError(private val snackMessage: String) : LO1003Error("", snackMessage) {
            override val message: String
                get() = snackMessage
        }


        object GenericError : FullScreenError(
            fullTitle = "res:lo1003.generic_error_title",
            fullMessage = "res:lo1003.generic_error_msg"
        )

        object FailedToLoadError : FullScreenError(
            fullTitle = "res:lo1003.fail_to_load_error_title",
            fullMessage = "res:lo1003.fail_to_load_error_msg"
        )

        object NotConnectedError : SnackbarError(
            snackMessage = "res:lo1003.not_connected_error_msg"
        )

    }


    //========================= VM Layer Logic ========================

    fun loadLoanAppDetails(id: Loan) {
        // The four requests run independently and may finish in any order. A failure in one does
        // not stop the others.
        getCreditStatus(id)
        getAUSStatus(id)
        getLoanAppLetters(id)
        getLoanAppNote(id)
    }


    /**
     * Cancels any earlier poll and resets connected to false. After a one second delay it checks
     * isAppFlagOn once per second. The first time the flag reads false, it sets NotConnectedError,
     * sets connected to true and ends. For example, if the flag is already off, both updates
     * happen about 1000 ms after the call. While the flag stays on, the loop runs until cancelPoll
     * or the task scope cancels it.
     */
    fun pollForConnection() {
        cancelPoll()
        connectedState.update { false }
        pollJob = launchTask {
            delay(1000)
            while (true) {
                if (!isAppFlagOn(context)) {
                    setNotConnectedError()
                    connectedState.update { true }
                    return@launchTask
                } else {
                    delay(1000)
                }
            }
        }
    }

    fun setGenericError() {
        errorState.update { LO1003Error.GenericError }
    }

    fun setNotConnectedError() {
        errorState.update { LO1003Error.NotConnectedError }
    }


    /**
     * Network failures from Apollo become the snackbar NotConnectedError. Any other throwable
     * becomes the full-screen GenericError.
     */
    override fun handleError(t: Throwable) {
        when (t) {
            is ApolloNetworkException -> setNotConnectedError()
            else -> setGenericError()
        }
    }

    /**
     * Clears the reference after cancelling, so a second call does nothing and pollForConnection
     * can start a fresh job.
     */
    fun cancelPoll() {
        pollJob?.cancel()
        pollJob = null
    }

    fun clearError() {
        errorState.update { LO1003Error.NoError }
    }

    fun setFailedToLoadError() {
        errorState.update { LO1003Error.FailedToLoadError }
    }


    private fun onDeleteSuccess() {
        deletedState.value = true
    }

    fun deleteLoanApp(id: Loan) {
        // An Rx subscription. It sets deleted on success, shows NotConnectedError for
        // NotConnectedException and GenericError for any other error. The subscription is
        // registered through addDisposable so it is tied to the view model.
        val b = this.loanAppsRepository.deleteLoanApp(id).subscribe({ onDeleteSuccess() }, { e ->
            when (e) {
                is NotConnectedException -> setNotConnectedError()
                else -> setGenericError()
            }
        })
        addDisposable(b)
    }

    fun isDeleted() = deleted.value

    private fun getAUSStatus(id: Loan) {
        tryLaunch(
            scope = Dispatchers.IO,
            doWork = {
                val result: ApolloResponse<AusStateQuery.AusStateData> = snServiceProvider.graphQlClient
                    .query(
                        AusStateQuery(
                            loanAppGuid = Optional.Present(id.guid),
                            provider = AusProvider.DU
                        )
                    )
                    .execute()

                val data = result.data?.latestFinding?.ausFinding?.riskAssessment

                if (data != null) {
                    // Maps the DU finding to localized text: APPROVED, REJECTED, REFER and
                    // RISK_ASSESSMENT_UNKNOWN each have a string, and any other value becomes an
                    // empty string.
                    ausStatusState.update {
                        when (data) {
                            RiskAssessmentResult.APPROVED -> getString(R.string.lo1003_aus_approved_eligible)
                            RiskAssessmentResult.REJECTED -> getString(R.string.lo1003_aus_refer_ineligible)
                            RiskAssessmentResult.REFER -> getString(R.string.lo1003_aus_refer_with_caution)
                            RiskAssessmentResult.RISK_ASSESSMENT_UNKNOWN -> getString(R.string.lo1003_aus_unknown)
                            else -> ""
                        }
                    }
                }

            },
            onError = {}
        )
    }


    private fun getCreditStatus(id: Loan) {
        tryLaunch(scope = Dispatchers.IO, doWork = {

            val query: ApolloResponse<GetCreditStatusQuery.Data> = snServiceProvider.graphQlClient
                .query(GetCreditStatusQuery(loanAppGuid = Optional.Present(id.guid)))
                .execute()

            val data = query.data
            if (data != null) {

                // Only the first credit report is read. An empty list or a null score leaves the
                // score at its previous value.
                val score = data.creditReports.firstOrNull()?.qualifyingScore
                if (score != null) {
                    creditScoreState.update { score }
                }
                val date = data.creditReports.firstOrNull()?.updatedDate
                if (date != null) {
                    // The date must parse and then format. If either step returns null, creditDate
                    // keeps its previous value, which is "" at first.
                    val d = date.parseDateOrNull()
                    if (d != null) {
                        val formatted = DateUtils2.formatDate(d)
                        if (formatted != null) {
                            creditDateState.update { formatted }
                        }
                    }
                }
            }
        }, onError = {})
    }

    private fun getLoanAppLetters(id: Loan) {
        tryLaunch(scope = Dispatchers.IO, doWork = {

            val query: ApolloResponse<GetLoanAppDataQuery.Data> = snServiceProvider.graphQlClient
                .query(GetLoanAppDataQuery(id.guid))
                .execute()

            val data = query.data?.userLoanApp
            if (data != null) {

                // prequalSentDate feeds lastLetterDate and preappSentDate feeds firstLetterDate; a
                // null date leaves its flow untouched.
                val lastLetterDate = data.prequalSentDate
                if (lastLetterDate != null) {
                    lastLetterDateState.update { DateUtils2.formatDateShort(lastLetterDate) }
                }
                val firstLetterDate = data.preappSentDate
                if (firstLetterDate != null) {
                    firstLetterDateState.update { DateUtils2.formatDateShort(firstLetterDate) }
                }
            }
        }, onError = {})
    }


    /**
     * The public read-only view of the private ausStatus flow.
     */
    val ausStatusText: StateFlow<String?>
        get() = ausStatus


    fun updateLoanAppNote(id: Loan, noteText: String) {
        launchTask {

            val response: ApolloResponse<UpdateLoanAppNoteMutation.Data> =
                snServiceProvider.graphQlClient
                    .mutation(UpdateLoanAppNoteMutation(id.guid, noteText))
                    .execute()

            // If the server returns no note text, the text just sent is kept. A missing payload
            // sets GenericError. GraphQL errors in the response also set GenericError, even when
            // data came back and the note was updated.
            val d = response.data?.updateUserLoanAppNote?.userLoanAppNote
            if (d != null) {
                noteState.update {
                    LoNote(
                        note = d.note ?: noteText, updatedAt = d.updatedAt
                    )
                }
            } else {
                setGenericError()
            }
            if (!response.errors.isNullOrEmpty()) {
                setGenericError()
            }
        }
    }

    /**
     * Follows the same steps as updateLoanAppNote, using the create mutation and its response
     * path.
     */
    fun createLoanAppNote(id: Loan, noteText: String) {
        launchTask {

            val response: ApolloResponse<CreateLoanAppNoteMutation.Data> =
                snServiceProvider.graphQlClient
                    .mutation(CreateLoanAppNoteMutation(id.guid, noteText))
                    .execute()

            val d = response.data?.createUserLoanAppNote?.userLoanAppNote
            if (d != null) {
                noteState.update {
                    LoNote(
                        note = d.note ?: noteText, updatedAt = d.updatedAt
                    )
                }
            } else {
                setGenericError()
            }
            if (!response.errors.isNullOrEmpty()) {
                setGenericError()
            }
        }
    }

    /**
     * Public, so it can refresh the note on its own. It sends the same GetLoanAppDataQuery as
     * getLoanAppLetters, so loadLoanAppDetails issues that query twice. A null note or a missing
     * note object leaves the current note unchanged.
     */
    fun getLoanAppNote(id: Loan) {
        tryLaunch(scope = Dispatchers.IO, doWork = {

            val query: ApolloResponse<GetLoanAppDataQuery.Data> = snServiceProvider.graphQlClient
                .query(GetLoanAppDataQuery(id.guid))
                .execute()

            val data = query.data?.userLoanApp?.userLoanAppNote
            if (data != null) {

                val note = data.note
                if (note != null) {
                    noteState.update { LoNote(note, updatedAt = data.updatedAt) }
                }
            }
        }, onError = {})
    }
}
