package aus

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.drawing.isFalsy
import app.drawing.isTruthy
import app.drawing.safeSetValue
import app.drawing.tryLaunch
import app.graphql.AusActiveRequestForLoanQuery
import app.graphql.AusFetchNewFindingsForLoanMutation
import app.graphql.AusFetchNewFindingsSummaryForLoanMutation
import app.graphql.AusFindingsForLoanQuery
import app.graphql.AusRunMutation
import app.graphql.AusStateForRequestQuery
import app.graphql.AusSummaryFindingsForLoanQuery
import app.hermes.AusRequestState
import app.hermes.AutomatedUnderwritingSystemType
import app.hermes.AutomatedUnderwritingSystemType.DESKTOP_UNDERWRITER
import aus.AusViewModel.AusEvent.AUS_FINDINGS_ERROR
import aus.AusViewModel.AusEvent.AUS_SUMMARY_ERROR
import aus.AusViewModel.AusEvent.FAILED
import aus.AusViewModel.AusEvent.FINISHED
import aus.AusViewModel.AusEvent.NO_FINDINGS
import aus.AusViewModel.AusEvent.RUNNING
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import app.graphql.AusFindings
import du.messages.AusSummary.Summary
import kotlinx.coroutines.Dispatchers

class AusViewModel(app: Application) : SNBaseViewModel(app) {
    // requestGuid is needed in order to correlate with the async summary of AUS findings in order for callers
    // to know when to call to get the most recent AUS summary and /or findings.
    private val mutableRequestGuid = MutableLiveData<String>()
    /**
     * The cast exposes the same object under a read-only type, so only this class can write it.
     * Observers see every value set by queryRequestGuid and runAus, including null when a response
     * carries no guid.
     */
    val requestGuid = mutableRequestGuid as LiveData<String>

    private val mutableSummary = MutableLiveData<Summary>()
    val summary = mutableSummary as LiveData<Summary>

    private val mutableFindings = MutableLiveData<AusFindings>()
    val findings = mutableFindings as LiveData<AusFindings>

    private val mutableEvents = MutableLiveData<AusEvent>()
    /**
     * One stream carries events from both the findings flows and the summary flows, so observers
     * receive both kinds interleaved. Because postValue keeps only the latest pending value, two
     * quick posts from a background thread can reach observers as one.
     */
    val events = mutableEvents as LiveData<AusEvent>

    init {
        GlobalApplication.component.inject(this)
    }

    /**
     * Joins all messages with newlines. A null list gives null and posts no event. Callers call
     * this once per error source, so response errors and payload errors arrive as separate events.
     */
    private fun postFindingsError(errors: List<String>?) {
        val errorMessages = errors?.joinToString("\n")

        if (errorMessages.isTruthy()) // Ignore empty messages
            mutableEvents.postValue(AUS_FINDINGS_ERROR(errorMessages))
    }

    /**
     * Unlike postFindingsError, this posts even when the list is null or empty. That yields
     * AUS_SUMMARY_ERROR with a null or empty message.
     */
    private fun postSummaryError(errors: List<String>?) {
        val errorMessages = errors?.joinToString("\n")

        mutableEvents.safeSetValue(AUS_SUMMARY_ERROR(errorMessages))
    }

    /**
     * Reached only from getAusFinding, when the loan reports new findings. Both error sources are
     * posted before the payload check. A response with errors and no findings can therefore emit
     * AUS_FINDINGS_ERROR followed by FAILED.
     */
    private fun fetchNewAusFindings(loanGuid: String, ausType: AutomatedUnderwritingSystemType) {
        tryLaunch(Dispatchers.IO, {
            val response = snServiceProvider.graphQlClient
                .mutation(AusFetchNewFindingsForLoanMutation(loanGuid, ausType))
                .execute()

            postFindingsError(response.errors?.map { it.message })
            postFindingsError(response.data?.fetchNewFindings?.errors?.mapNotNull { it.message })

            // A missing findings payload is reported as FAILED, even when no error messages were
            // posted.
            when (val fetchedFindings = response.data?.fetchNewFindings?.ausFindings?.ausFindingsType) {
                null -> mutableEvents.postValue(FAILED)
                else -> mutableFindings.postValue(AusFindings.fromAusFindingsType(fetchedFindings))
            }
        }, {
            mutableEvents.postValue(FAILED)
        })
    }

    fun fetchNewAusFindingsSummary(loanGuid: String, ausType: AutomatedUnderwritingSystemType) {
        tryLaunch(Dispatchers.IO, {
            val response = snServiceProvider.graphQlClient
                .mutation(AusFetchNewFindingsSummaryForLoanMutation(loanGuid, ausType))
                .execute()

            // Unlike the findings path, GraphQL errors are not read here. A missing summary
            // becomes NO_FINDINGS rather than an error event.
            when (val fetchedSummary = response.data?.fetchNewFindings?.ausFindings?.ausFindingsSummaryType) {
                null -> mutableEvents.safeSetValue(NO_FINDINGS)
                else -> mutableSummary.safeSetValue(Summary.fromAusFindingsSummaryType(fetchedSummary))
            }
        }, {
            mutableEvents.postValue(AUS_SUMMARY_ERROR(it.message))
        })
    }

    fun getAusFinding(loanGuid: String, ausType: AutomatedUnderwritingSystemType) {
        tryLaunch(Dispatchers.IO, {
            val response = snServiceProvider.graphQlClient
                .query(AusFindingsForLoanQuery(loanGuid, ausType))
                .execute()

            postFindingsError(response.errors?.map { it.message })

            val loan = response.data?.loan
            val newDuFindingsAvailable = loan?.newDuFindingsAvailable

            // If there's no new findings to fetch, try to get the existing DuFindings on the Loan entity
            if (newDuFindingsAvailable.isFalsy()) {
                when (val duFindings = response.data?.loan?.mostRecentAusFindings?.ausFindingsType) {
                    null -> mutableEvents.postValue(FAILED)
                    else -> mutableFindings.postValue(AusFindings.fromAusFindingsType(duFindings))
                }
            }

            // If there is new findings to fetch, fetch them
            if (newDuFindingsAvailable.isTruthy()) fetchNewAusFindings(loanGuid, ausType)
        }, {
            mutableEvents.postValue(FAILED)
        })
    }

    /**
     * Looks up one AUS request by the guid from requestGuid. RUNNING and FINISHED become matching
     * events, and any other state becomes AUS_SUMMARY_ERROR built from the request's own errors. A
     * missing ausRequestQuery gives AUS_SUMMARY_ERROR(null). Each call checks once, so repeat
     * polling is up to the caller.
     */
    fun pollAusStatus(requestGuid: String) {
        tryLaunch(Dispatchers.IO, {
            val response = snServiceProvider.graphQlClient
                .query(AusStateForRequestQuery(requestGuid))
                .execute()

            when (val requestQuery = response.data?.ausRequestQuery) {
                null -> mutableEvents.safeSetValue(AUS_SUMMARY_ERROR(null))
                else -> {
                    when (requestQuery.state) {
                        AusRequestState.RUNNING -> mutableEvents.safeSetValue(RUNNING)
                        AusRequestState.FINISHED -> mutableEvents.safeSetValue(FINISHED)
                        else -> postSummaryError(requestQuery.errors)
                    }
                }
            }
        }, {
            mutableEvents.safeSetValue(AUS_SUMMARY_ERROR(it.message))
        })
    }

    /**
     * The summary is always requested for DESKTOP_UNDERWRITER, whatever the loan uses. When the
     * loan flags new findings, work passes to fetchNewAusFindingsSummary in another coroutine.
     * Otherwise the stored summary is published, or NO_FINDINGS when there is none.
     */
    fun queryAusSummary(loanGuid: String) {
        tryLaunch(Dispatchers.IO, {
            val response = snServiceProvider.graphQlClient
                .query(AusSummaryFindingsForLoanQuery(loanGuid, DESKTOP_UNDERWRITER))
                .execute()

            when (response.data?.loan?.newDuFindingsAvailable.isTruthy()) {
                true -> fetchNewAusFindingsSummary(loanGuid, DESKTOP_UNDERWRITER)
                false -> {
                    when (val ausSummary = response.data?.loan?.mostRecentAusFindings?.ausFindingsSummaryType) {
                        null -> mutableEvents.safeSetValue(NO_FINDINGS)
                        else -> mutableSummary.safeSetValue(Summary.fromAusFindingsSummaryType(ausSummary))
                    }
                }
            }
        }, {
            mutableEvents.safeSetValue(AUS_SUMMARY_ERROR(it.message))
        })
    }

    fun queryRequestGuid(loanGuid: String) {
        tryLaunch(Dispatchers.IO, {
            val response = snServiceProvider.graphQlClient
                .query(AusActiveRequestForLoanQuery(loanGuid))
                .execute()

            // A null guid, meaning no active request was returned, is still written, so observers
            // must accept null.
            mutableRequestGuid.safeSetValue(response.data?.ausActiveRequestQuery?.guid)
        }, {
            mutableEvents.safeSetValue(AUS_SUMMARY_ERROR(it.message))
        })
    }

    /**
     * RUNNING is emitted before the mutation is sent, so observers can show progress at once. The
     * returned request guid then goes out through requestGuid for use with pollAusStatus. On
     * failure, AUS_SUMMARY_ERROR follows the RUNNING already sent.
     */
    fun runAus(loanGuid: String) {
        tryLaunch(Dispatchers.IO, {
            mutableEvents.safeSetValue(RUNNING)

            val response = snServiceProvider.graphQlClient
                .mutation(AusRunMutation(loanGuid))
                .execute()

            mutableRequestGuid.safeSetValue(response.data?.ausRun?.request?.guid)
        }, {
            mutableEvents.safeSetValue(AUS_SUMMARY_ERROR(it.message))
        })
    }

    /**
     * FAILED and AUS_FINDINGS_ERROR come only from the findings flows. RUNNING and FINISHED come
     * from runAus and pollAusStatus. AUS_SUMMARY_ERROR comes from the summary, polling,
     * request-guid and run flows. The two data classes carry message text that may be null, while
     * the objects carry no data.
     */
    sealed class AusEvent {
        object FAILED : AusEvent()
        object RUNNING : AusEvent()
        object FINISHED : AusEvent()
        object NO_FINDINGS : AusEvent()
        data class AUS_FINDINGS_ERROR(val err: String?) : AusEvent()
        data class AUS_SUMMARY_ERROR(val msg: String?) : AusEvent()
    }
}
