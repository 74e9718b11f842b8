/*
 * Holds the pricing flow's state. It loads a pricing form definition, runs a product search
 * against the vendor stored in preferences, keeps the returned quote and the user's chosen product
 * scenario, and reports refreshes and errors as one-shot messages. Network work runs through
 * tryLaunch on the IO dispatcher and posts its results to LiveData. Empty payloads and thrown
 * exceptions both end up as Error messages. selectVariant and currentPricing read the stored
 * quote, so they only succeed after productSearch has posted one.
 */
package pricing.controllers

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.apollographql.apollo3.api.Optional
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import com.ralmetia.loans.client.app.R
import com.ralmetia.pricing.utils.OBUtils
import app.customform.LoanForm
import app.drawing.getStringRes as getString
import app.drawing.setValueOnMain as post
import app.drawing.tryLaunch
import app.graphql.GetPricingFormQuery
import app.graphql.ProductSearchQuery
import io.reactivex.Single
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import app.livedata.SingleLiveEvent as ApiClient
import viewmodels.PricingEvent as PricingMessage
import org.json.JSONObject
import app.prefs.AppPrefs
import app.prefs.StringPref
import mortgage.quote.FeeList
import mortgage.quote.IneligibleSearch
import mortgage.quote.ProductOffer
import mortgage.quote.Quote
import mortgage.quote.QuoteProductScenario
import mortgage.quote.Scenario

class PricingViewModel(app: Application) : SNBaseViewModel(app) {

    @Inject
    lateinit var prefs: AppPrefs

    init {
        // This injection fills prefs, which productSearch reads, so it must run before any search.
        GlobalApplication.component.inject(this)
    }

    private val customFormSource = MutableLiveData<LoanForm>()
    val customForm: LiveData<LoanForm> = customFormSource

    private val pricingDataSource = MutableLiveData<Quote>()
    val pricingData: LiveData<Quote> = pricingDataSource

    private val selectionSource = MutableLiveData<QuoteProductScenario>()
    val selection: LiveData<QuoteProductScenario> = selectionSource

    private var messageSource = ApiClient<PricingMessage>()
    var messages: LiveData<PricingMessage> = messageSource
        private set

    /**
     * A null feeDetails becomes a failed Single carrying the generic message, never an empty
     * success.
     */
    fun pricingFromScenario(scenario: Scenario): Single<FeeList> {
        return scenario.feeDetails?.let {
            Single.just(it)
        } ?: Single.error(OBUtils.OBError(getString(R.string.error_completing_request)))
    }

    /**
     * Fails the same way when no quote is stored yet or the quote has no ineligible list.
     */
    fun currentPricing(): Single<IneligibleSearch> {
        return pricingDataSource.value?.ineligibleProducts?.let {
            Single.just(it)
        } ?: Single.error(OBUtils.OBError(getString(R.string.error_completing_request)))
    }

    fun getPricingForm(organizationGuid: String? = null, loanGuid: String? = null, loanApplicationGuid: String? = null) =
        tryLaunch(Dispatchers.IO, {
            (snServiceProvider.graphQlClient.query(GetPricingFormQuery(
                Optional.Present(organizationGuid),
                Optional.Present(loanGuid),
                Optional.Present(loanApplicationGuid)
            )).execute().data?.pricing?.form?.definition as? String)?.let {
                // If the definition is absent or not a String, the generic error is posted
                // instead. JSON parse failures reach handlePricingError.
                customFormSource.post(LoanForm.responseConverterStatic(JSONObject(it)))
            } ?: showGenericError()
        }, {
            handlePricingError(it)
        })

    fun selectVariant(productIndex: Int, variantIndex: Int) {
        // This sets the value directly, unlike the posted updates elsewhere, so it must be called
        // on the main thread. A missing quote or a null scenario shows the generic error.
        pricingDataSource.value?.scenarioAt(productIndex, variantIndex)?.let {
            selectionSource.value = it
        } ?: showGenericError()
    }

    /**
     * The vendor is read once per call, before launching. For example, "Mortech" fills only the
     * first request, "supreme" fills only the second, and any other value or null sends both as
     * null.
     */
    fun productSearch(customForm: LoanForm) = prefs.getString(StringPref.PRICING_VENDOR).let { vendor ->
        tryLaunch(Dispatchers.IO, {
            // Only the parameters of the configured pricing vendor are filled in
            val response = snServiceProvider.graphQlClient
                .query(
                    ProductSearchQuery(
                    Optional.Present(if (vendor?.lowercase() == "mortech") {
                        with(LoanForm) { customForm.toLoanRequest() }
                    } else null),
                    Optional.Present(if (vendor?.lowercase() == "supreme") {
                        with(LoanForm) { customForm.toOtherRequest() }
                    } else null)
                )
            ).execute()

            (response.data?.pricing?.products?.productsJson as? String)?.let {
                // Refresh is posted only after the products JSON parsed, so a missing payload leaves
                // the old quote in place.
                pricingDataSource.post(Quote.fromJson(JSONObject(it)))
                messageSource.post(PricingMessage.Refresh)
            } ?: showGenericError()

            // GraphQL errors are checked after the data. A response carrying both products and
            // errors posts Refresh and then an Error message.
            response.errors?.firstOrNull()?.let {
                showErrorText(it.message)
            }
        }, {
            handlePricingError(it)
        })
    }

    /**
     * Stays null until a selectVariant call has succeeded.
     */
    fun getSelectedPrice(): ProductOffer? = selection.value?.product

    private fun handlePricingError(throwable: Throwable) {
        // Exceptions without a message fall back to the generic resource text.
        throwable.message?.let {
            showErrorText(it)
        } ?: showGenericError()
    }

    private fun showGenericError() = showErrorResource(R.string.error_completing_request)

    private fun showErrorResource(res: Int) {
        messageSource.post(PricingMessage.Error(getString(res)))
    }
    
    private fun showErrorText(text: String) {
        messageSource.post(PricingMessage.Error(text))
    }
}
