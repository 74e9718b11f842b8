/*
 * Loads, saves and submits custom form requests, keeping a memory cache and a database copy
 * alongside the server. Single reads try memory, then disk, then network, and list reads try disk,
 * then network; forceReload skips the cached stages. Server responses that carry requests are
 * persisted through store or storeAll, so later reads can be answered locally. Read chains are
 * subscribed on the io scheduler, and every public result is observed on the Android main thread.
 */
package app.customform.data

import app.api.ApiServices
import app.cache.ProfileCache
import contacts.ContactId
import app.customform.CustomFormRequest
import app.customform.CustomFormRequestEntity
import app.customform.LoanForm
import app.drawing.toMaybe
import app.loan.Loan
import app.logging.AnalyticsTracker
import app.session.SessionStorage

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class FormRequestRepository(
        private val requestCache: ProfileCache,
        private val requestsDB: RequestDao,
        private val snServiceProvider: ApiServices,
        private val sessionStorage: SessionStorage,
        private val logUtils : AnalyticsTracker) {

    fun clear() {
        requestCache.clear()
        requestsDB.clear()
    }

    fun getRequest(requestGuid: String, forceReload: Boolean): Maybe<CustomFormRequest> {
        // The cache is read when getRequest is called, not on subscription; the filter only drops
        // a hit when forceReload is set.
        val memCache = requestCache.get(requestGuid).toMaybe().filter { !forceReload }
        // A disk hit is copied into the memory cache, so the next call returns it without a
        // database read.
        val diskCache = Maybe.just(requestGuid)
            .filter { !forceReload }
            .flatMap { requestsDB.getByGuid(it) }
            .map { it.customFormRequest }
            .doOnSuccess { requestCache.put(it.guid, it) }

        // concat subscribes to this only when both caches come up empty, so a cache hit makes no
        // server call.
        val network = snServiceProvider.service.getFormRequest(requestGuid).doOnSuccess { store(it) }

        // The first source that yields a request wins: memory, then disk, then network.
        return Maybe.concat(memCache, diskCache, network)
            .firstElement()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getContactRequests(appUserID: ContactId, forceReload: Boolean): Single<List<CustomFormRequest>> {
        return loadRequests(RequestData(appUserID.guid, RequestType.CONTACT, forceReload))
    }

    fun getLoanRequests(loanID: Loan, forceReload: Boolean): Single<List<CustomFormRequest>> {
        return loadRequests(RequestData(loanID.guid, RequestType.LOAN, forceReload))
    }

    fun getCurrentUserRequests(forceReload: Boolean): Single<List<CustomFormRequest>> {
        return getContactRequests(sessionStorage.getContact(), forceReload)
    }

    /**
     * Only creates requests on the server and stores nothing, so a non-empty cached list will not
     * include them until forceReload is used.
     */
    fun submitForms(formType: String, loanID: Loan, borrowerGuids: Array<String>): Completable {
        return snServiceProvider.service
                .createFormRequest(formType, loanID.guid, borrowerGuids)
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun updateRequest(requestGuid: String, form: LoanForm): Single<CustomFormRequest> {
        return snServiceProvider.service
                .saveFormRequest(requestGuid, form)
                .doOnSuccess { store(it) }
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The analytics event fires after the response is stored, once per successful completion, and
     * is named with the returned form type.
     */
    fun sendRequest(requestGuid: String, form: LoanForm): Single<CustomFormRequest> {
        return snServiceProvider.service
                .completeFormRequest(requestGuid, form)
                .doOnSuccess { store(it) }
                .doOnSuccess { logUtils.trackEvent("FORM_REQUEST_complete_" + it.formType) }
                .observeOn(AndroidSchedulers.mainThread())
    }

    private fun loadRequests(requestData: RequestData): Single<List<CustomFormRequest>> {
        val diskCache = Single.just(requestData).filter { t -> !t.forceReload }.flatMap { t ->
            when(t.type) {
                RequestType.LOAN -> requestsDB.getByLoan(t.guid)
                RequestType.CONTACT -> requestsDB.getByContact(t.guid)
            }
        }.filter { it.isNotEmpty() }
            .map { list -> fromEntityList(list) }
        // RequestData leaves one of the two ids null, so the server gets either a contact or a
        // loan filter, never both.
        val network = snServiceProvider
            .service
            .getFormRequests(requestData.contactGuid, requestData.loanId)
            .map { it.requests }
            .doOnSuccess { list -> storeAll(list) }

        // Non-empty disk results are used; otherwise the network, falling back to an empty list.
        return Maybe.concat(diskCache, network)
            .first(emptyList())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Only the database receives list results; the memory cache used by getRequest is not filled
     * here.
     */
    private fun storeAll(list: List<CustomFormRequest>) {
        requestsDB.saveAll(list.map { convertRequest(it) })
    }

    private fun store(customFormRequest: CustomFormRequest) {
        requestCache.put(customFormRequest.guid, customFormRequest)
        requestsDB.save(toEntity(customFormRequest))
    }

    private fun toEntity(customFormRequest: CustomFormRequest): CustomFormRequestEntity {
        return CustomFormRequestEntity(customFormRequest)
    }

    private fun convertRequest(customFormRequest: CustomFormRequest): CustomFormRequestEntity {
        return toEntity(customFormRequest)
    }

    private fun fromEntityList(list: List<CustomFormRequestEntity>): List<CustomFormRequest> {
        return list.map { it.customFormRequest }
    }


    private enum class RequestType {
        LOAN, CONTACT
    }

    /**
     * For guid "L1" with type LOAN, loanId is "L1" and contactGuid is null; CONTACT swaps the two.
     */
    private data class RequestData constructor(
        val guid: String,
        val type: RequestType,
        val forceReload: Boolean
    ) {
        val loanId: String? = if (type == RequestType.LOAN) guid else null
        val contactGuid: String? = if (type == RequestType.CONTACT) guid else null
    }

}
