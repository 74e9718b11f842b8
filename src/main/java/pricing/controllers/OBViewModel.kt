/*
 * Drives a mortgage pricing flow: product search, compliance questions, quote submission, rate
 * selection and rate locking. Backend work runs inside tryLaunch, either through the GraphQL
 * client or through the injected OBUtils. Results are posted into private MutableLiveData sources
 * that are exposed as read-only LiveData, and each outcome is emitted as an OBViewState on one
 * event source. The quote held in quoteSource feeds selectRate, filterQuote and getOrderedForm.
 * selectRate stores a scenario that lockRate later reads, so a rate must be selected before
 * lockRate has any effect.
 */
package pricing.controllers

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.customform.LoanForm
import app.drawing.getStringRes
import app.drawing.isFalsy
import app.drawing.isTruthy
import drawing.toJsonString
import app.drawing.tryLaunch
import kotlinx.coroutines.rx2.await
import app.graphql.GetComplianceQuestionsQuery
import app.graphql.ObLockRateMutation
import app.graphql.ObProductSearchMutation
import app.graphql.SubmitComplianceQuestionsMutation
import app.hermes.ActionableErrorType
import app.hermes.LockedStatus
import app.loan.Loan
import loan.graphql.ObError
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import com.ralmetia.loans.client.resources.R
import com.ralmetia.pricing.utils.OBUtils
import io.reactivex.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import mortgage.quote.FeeList
import mortgage.quote.IneligibleSearch
import mortgage.quote.ProductOffer
import mortgage.quote.Quote
import mortgage.quote.QuoteProductScenario
import org.json.JSONObject
import app.livedata.SingleLiveEvent
import viewmodels.PricingEvent as OBViewState
import com.apollographql.apollo3.api.Optional
import javax.inject.Inject

class OBViewModel(app: Application) : SNBaseViewModel(app) {

    /**
     * This is lateinit and is filled by the inject call in init, so it is set before any public
     * method can run.
     */
    @Inject
    lateinit var obUtils: OBUtils

    // ---------------------------------------------------------- Fields

    private val formSource = MutableLiveData<LoanForm>()
    val form: LiveData<LoanForm> = formSource

    private val searchFormSource = MutableLiveData<LoanForm?>()
    val searchForm: LiveData<LoanForm?> = searchFormSource

    private val complianceSource = MutableLiveData<LoanForm?>()
    val compliance: LiveData<LoanForm?> = complianceSource




    private val quoteSource = MutableLiveData<Quote>()
    val quote: LiveData<Quote> = quoteSource

    private val lockSource = MutableLiveData<QuoteProductScenario>()
    private val lock: LiveData<QuoteProductScenario> = lockSource



    /**
     * Every outcome state goes through this one source. Producers use postValue because most of
     * them run on Dispatchers.IO.
     */
    private var stateSource = SingleLiveEvent<OBViewState>()
    var state: LiveData<OBViewState> = stateSource
        private set

    init {
        GlobalApplication.component.inject(this)
    }

    // ---------------------------------------------------------- Error Handling


    private fun postError(title: String?, message: String?) {
        // A null title or message is replaced by a string resource. For example, postError(null,
        // null) from selectRate shows both default texts.
        stateSource.postValue(OBViewState.ActionError(
                title ?: getStringRes(R.string.err),
                message ?: getStringRes(R.string.error_completing_request)
        ))
    }

    private fun postResponseError(obError: ObError) {
        // The three listed types post the server's label and message unchanged, even if they are
        // null. Any other type goes through postError, which substitutes defaults for nulls.
        when (obError.type) {
            ActionableErrorType.INVALID_PRODUCT_ERROR ->
                stateSource.postValue(OBViewState.ActionError(obError.label, obError.message))
            ActionableErrorType.EXPIRED_SEARCH_ERROR ->
                stateSource.postValue(OBViewState.ActionError(obError.label, obError.message))
            ActionableErrorType.COMPLIANCE_QUESTION_ANSWER_ERROR ->
                stateSource.postValue(OBViewState.ActionError(obError.label, obError.message))
            else ->
                postError(obError.label, obError.message)
        }
    }

    private fun postGenericOBError(e: Throwable) = postError(null, e.message)

    // ---------------------------------------------------------- State Actions

    fun productSearch(
    loanGuid: String,
    pullLoan: Boolean = true,
    updateValues: String? = null,
    businessChannel: Int? = null
    ) = tryLaunch(Dispatchers.IO, {
        // pullLoan is always sent. updateValues and businessChannel are left out of the request
        // when they are null.
        snServiceProvider
            .graphQlClient
            .mutation(ObProductSearchMutation(
                loanGuid = loanGuid,
                pullLoan = Optional.Present(pullLoan),
                updateValues = Optional.presentIfNotNull(updateValues),
                businessChannel = Optional.presentIfNotNull(businessChannel)
            ))
            .execute().let { obProductSearchResponse ->
                obProductSearchResponse.data?.ob_product_search?.let {
                    // On true, searchResults is parsed into a Quote before QuoteFromSearch is
                    // posted. If searchResults is null, nothing is posted.
                    when (it.success) {
                        true -> it.searchResults?.also { jsonResult ->
                            quoteSource.postValue(Quote.fromJson(JSONObject(jsonResult)))
                            stateSource.postValue(OBViewState.QuoteFromSearch)
                        }
                        false -> {
                            // A custom form means more input is needed. A null missingLosFields
                            // becomes false in ExtraInfo.
                            it.customForm?.also { jsonResult ->
                                searchFormSource.postValue(
                                        LoanForm.responseConverterStatic(JSONObject(jsonResult)))
                                stateSource.postValue(
                                        OBViewState.ExtraInfo(it.missingLosFields ?: false))
                            }
                            // This check is independent of customForm, so one failed response can
                            // post both ExtraInfo and an error.
                            it.error?.obError?.also { obError -> postResponseError(obError) }
                        }
                    }
                }
                // GraphQL-level errors are checked apart from data, so a response carrying both
                // can post two states. Only the first error's message is shown.
                obProductSearchResponse.errors?.firstOrNull()?.also { postError(null, it.message) }
            }
    }, { postGenericOBError(it) })


    /**
     * businessChannel is always wrapped in Present, so a null is sent as an explicit value rather
     * than omitted as in productSearch.
     */
    fun submitComplianceQuestions(answers: String, loanGuid: String, businessChannel: Int?) =
            tryLaunch(Dispatchers.IO, {
                snServiceProvider
                        .graphQlClient
                        .mutation(SubmitComplianceQuestionsMutation(
                                answers, loanGuid, Optional.Present(businessChannel)
                        ))
                        .execute().data?.obSubmitComplianceQuestions.let {
                            // success is null when the response has no data or no
                            // obSubmitComplianceQuestions field.
                            val success = it?.success
                            if (success.isTruthy()) stateSource.postValue(OBViewState.ComplianceSubmitted)
                            // This uses a plain let, so ActionError is posted even when the error
                            // object is null. In that case it carries null label and message,
                            // without postError's defaults.
                            if (success.isFalsy()) it?.error?.obError.let { obError ->
                                stateSource.postValue(OBViewState.ActionError(obError?.label, obError?.message))
                            }
                        }
            }, { postGenericOBError(it) })


    /**
     * Null until selectRate has stored a scenario.
     */
    val productOffer: ProductOffer?
        get() = lockSource.value?.product

        // gets compliance questions from back end
    fun getComplianceQuestions(businessChannel: Int?) = tryLaunch(Dispatchers.IO, {
        // If the questions are absent, toJsonString yields null and ToRequest is posted instead of
        // Compliance.
        snServiceProvider
                .graphQlClient
                .query(GetComplianceQuestionsQuery(Optional.Present(businessChannel)))
                .execute().data?.obComplianceQuestions.toJsonString()?.let {
                    stateSource.postValue(OBViewState.Compliance)
                    complianceSource.postValue(LoanForm.responseConverterStatic(JSONObject(it)))
                } ?: stateSource.postValue(OBViewState.ToRequest)
    }, { postGenericOBError(it) })



    // gets new quote from back end
    fun submitQuoteForm(form: LoanForm): Job {
        // The form is stored synchronously before launching, so form reflects the submitted form
        // even if the submission fails.
        formSource.value = form
        return tryLaunch(Dispatchers.Main, {
            // This runs on Main, so value is set directly after await suspends on the OBUtils
            // Single.
            quoteSource.value = obUtils
                    .submitForm(form)
                    .doOnError { postGenericOBError(it) }.await()
            stateSource.postValue(OBViewState.Refresh)
        }, { postGenericOBError(it) })
    }



    /**
     * This returns the summary request for the current quote. With no quote, it returns a failed
     * Single and posts nothing to state.
     */
    fun getOrderedForm() : Single<IneligibleSearch> {
        quoteSource.value?.let {
            return obUtils.fetchQuoteSummary(it)
        }
        return Single.error(
                OBUtils.OBError(getStringRes(R.string.error_completing_request)))
    }



    // creates new QuoteProductScenario
    fun selectRate(position: Int, index: Int) {
        // If there is no quote or scenarioAt finds nothing, the default error texts are posted.
        // Because postValue is asynchronous, lockRate called immediately afterwards may still read
        // the previous scenario.
        quoteSource.value?.scenarioAt(position, index)?.also { lockSource.postValue(it) }
                ?: postError(null, null)
    }

    fun filterQuote(str: String) {
        // The filtered result replaces the held quote, so a later call filters the already
        // filtered quote. With no quote, null is posted.
        quoteSource.postValue(quote.value?.filterProducts(str))
    }



    fun fetchSearchForm(pullLoan: Boolean, loanData: Loan?) : Job {
        return tryLaunch(Dispatchers.Main, {
            // This writes the same formSource that submitQuoteForm sets, so the most recent of the
            // two calls wins.
            formSource.value = obUtils
                    .loadForm(pullLoan, loanData)
                    .doOnError { postGenericOBError(it) }.await()
        }, { postGenericOBError(it) })
    }


    fun filterIneligibleSearch(quote : Quote, productId : String) : Single<FeeList> {
        // This passes straight through to OBUtils and stores nothing in this view model.
        return obUtils.fetchProductDetails(quote, productId);
    }
        // Call to back end to lock a rate
    fun lockRate(
            loanGuid: String
    ) {
        // Without a selected scenario, this does nothing and posts no error.
        lockSource.value?.let { scenario ->
            tryLaunch(Dispatchers.IO, {
                // The search id, product id and the rate, price and lock_period values all come
                // from the scenario chosen in selectRate. The last argument is always false.
                snServiceProvider
                        .graphQlClient
                        .mutation(ObLockRateMutation(
                                scenario.quote.searchId,
                                scenario.scenario.productId,
                                loanGuid,
                                scenario.scenario.getValue("rate").toDouble(),
                                scenario.scenario.getValue("price").toDouble(),
                                scenario.scenario.getValue("lock_period").toInt(),
                                Optional.Present(false)
                        ))
                        .execute().let { obLockRateResponse ->
                            obLockRateResponse.data?.obLockRate?.let {
                                when (it.success) {
                                    true -> it.lockStatus?.let { lockStatus ->
                                        when (lockStatus) {
                                            // LOCKED also needs a lock period, and a missing one
                                            // posts a literal message. A status other than LOCKED
                                            // or PENDING posts "No lock status received.", while a
                                            // null lockStatus posts nothing.
                                            LockedStatus.LOCKED -> it.lockPeriod?.let { lockPeriod ->
                                                stateSource.postValue(OBViewState.RateLockSuccess(lockPeriod))
                                            } ?: postError(null, "No lock period received.")
                                            LockedStatus.PENDING ->
                                                stateSource.postValue(OBViewState.PendingSuccess)
                                            else ->
                                                postError(null, "No lock status received.")
                                        }
                                    }
                                    // If the failure carries no error object, nothing is posted.
                                    false ->
                                        it.error?.obError?.also { obError -> postResponseError(obError) }
                                }
                            }
                            obLockRateResponse.errors?.firstOrNull()?.also { postError(null, it.message) }
                        }
            }, this::postGenericOBError)
        }
    }


    /**
     * Exposes the selected scenario read-only, because lock itself is private.
     */
    fun getLockedRate(): LiveData<QuoteProductScenario>{
        return lock
    }

}
