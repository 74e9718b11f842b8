package com.ralmetia.pricing.utils

import android.util.LruCache
import app.api.ApiServices
import app.customform.LoanForm
import app.loan.Loan
import app.prefs.AppPrefs
import app.drawing.StringUtils
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import mortgage.quote.FeeList
import mortgage.quote.IneligibleSearch
import mortgage.quote.Quote

class OBUtils( snServiceProvider: ApiServices) {

    lateinit var repository: AppPrefs
    private val serviceProvider: ApiServices = snServiceProvider

    /**
     * Loads the pricing form from cache/server.
     * @param forceReload true if we should fetch again from the server, ignoring existing cache
     * @param id the loan, else null
     * @return the cached [LoanForm] or the one returned by the server
     */
    fun loadForm(forceReload: Boolean, id: Loan?): Single<LoanForm> {
        if (!forceReload) {
            val cachedForm = getCachedForm(id?.guid ?: "")
            if (cachedForm != null) {
                return Single.just(cachedForm)
            }
        }
        return serviceProvider.service.getNewPricingForm(id?.guid ?: "")
            .flatMap { checkFormResponse(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
    }

    /**
     * Sends the [LoanForm] to the server, which returns the resulting products.
     * @param form the loan + borrower(s) data
     * @return [Quote] containing the quote/products retrieved from the server
     */
    fun submitForm(form: LoanForm): Single<Quote> {
        return serviceProvider.service.searchProducts(form)
            .flatMap { checkQuoteResponse(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
    }

    /**
     * Fetches the summary for the search of the given quote.
     * @param q the cached quote
     * @return [IneligibleSearch] containing a list of ineligible products.
     */
    fun fetchQuoteSummary(q: Quote): Single<IneligibleSearch>  =
            serviceProvider.service.getIneligibleProducts(q.searchId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())

    fun fetchProductDetails(q: Quote, productId: String): Single<FeeList>  =
            serviceProvider.service.getSearchProductFees(q.searchId, productId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())


   private fun checkFormResponse(form: LoanForm): Single<LoanForm> =
        if (!StringUtils.isBlank(form.error)) {
            Single.error(RuntimeException("Server Error: ${form.error}"))
        } else {
            Single.just(form)
        }

    private fun checkQuoteResponse(quote: Quote): Single<Quote> {
        return if (!quote.hasProducts && StringUtils.isBlank(quote.searchId)) {
            Single.error(OBError(quote.errorMessage))
        } else {
            cacheQuote(quote)
            Single.just(quote)
        }
    }

    private fun cacheQuote(quote: Quote) {
        QuoteCache.cacheQuote(quote)
    }

    private fun getCachedForm(guid: String): LoanForm? {
        return QuoteCache.getCachedForm(guid)
    }

    fun clearCache() {
        QuoteCache.clearCache()
    }

    private class QuoteCache(size: Int) {

        private var quote: Quote = Quote()

        private val cache: LruCache<String, LoanForm> = object : LruCache<String, LoanForm>(size) {

            override fun sizeOf(key: String, value: LoanForm): Int {
                return 1
            }
        }

        companion object {

            fun getCache(): QuoteCache {
                return InstanceHolder.getInstance()
            }

            fun cacheQuote(quote: Quote) {
                getCache().quote = quote
            }

            fun getCachedForm(guid: String?): LoanForm? {
                val key = if (guid.isNullOrEmpty()) "DEFAULT" else guid
                return getCache().cache.get(key)
            }

            fun clearCache() {
                getCache().cache.evictAll()
            }
        }

        private object InstanceHolder {

            private val cache = QuoteCache(5)

            fun getInstance(): QuoteCache {
                return cache
            }
        }
    }

    
    class OBError(msg: String): RuntimeException(msg)
}
