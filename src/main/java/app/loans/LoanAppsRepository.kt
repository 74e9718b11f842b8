/*
 * Keeps loan applications in step between the server and local caches, and publishes each loan
 * app's editable flag. Reads through getLoanApp and getLoanForm prefer cached data unless a reload
 * is forced. Writes such as store, refreshLoanApps and getMultiLoanApps push server results into
 * LoanRepository, LoanCache, the form cache and the paging metadata stores. Status fetched by
 * syncLoan goes into LoanAppStatusCache, which the readers use to resolve an id when no Loan is
 * given. editableStream is shared state: store and syncLoan write to it, observeEditable reads it,
 * and resetEditableStream replaces it.
 */
package app.loans

import android.util.Pair
import app.api.ApiServices
import app.cache.AccountCache
import app.cache.BorrowerCache
import app.contacts2.ContactsMetaStore
import app.contacts2.ContactsCache as ContactsRepository
import app.customform.LoanForm
import app.graphql.CreateUserLoanAppMutation
import app.graphql.LoansAndLoanAppsQuery
import app.loan.AbstractLoan
import app.loan.BorrowerPair
import app.loan.Loan
import app.loan.Loan2
import app.loan.LoanApp
import app.loan.LoanAppResponse
import app.loan.LoanAppReturnRequest
import app.loan.LoanAppSaveRequest
import app.loan.LoanAppStatus
import app.loan.LoanType
import app.loan.LoanListType
import app.loan.AllLoans
import app.loan2.LoanAppStatusCache
import app.loan2.getStatus
import app.loan2.putStatus
import app.logging.AnalyticsTracker
import app.model3.GraphqlMeta
import app.model3.Meta
import app.prefs.AppPrefs
import app.prefs.LongPref
import app.session.PermissionChecker as Permissions
import app.session.SessionStorage
import app.drawing.debug
import app.drawing.debugError
import app.drawing.toMaybe as maybe
import contacts.Contact
import contacts.ContactId
import contacts.ContactType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.rx2.Rx2Apollo
import com.ralmetia.GlobalApplication
import com.ralmetia.core.exceptions.NotConnectedException
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.Subject
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class LoanAppsRepository(
    private val app: GlobalApplication,
    private val loansRepository: LoanRepository,
    private val inMemoryFormCache: BorrowerCache,
    private val snServiceProvider: ApiServices,
    private val userPermissions: Permissions,
    private val loanAppStatusCache: LoanAppStatusCache,
    private val sessionStorage: SessionStorage,
    private val logUtils: AnalyticsTracker,
    private val prefs: AppPrefs,
    private val pagedLoansHistory: LoanMetaStore,
    private val pagedContactsHistory: ContactsMetaStore,
    private val inMemoryLoanCache: AccountCache,
    private val cache: LoanCache,
    private val contactsCache: ContactsRepository
) {
    /**
     * Save requests enter here and are handled by the pipeline built in init; a PublishSubject
     * delivers only requests emitted after that subscription and replays none.
     */
    private val loanAppStream = PublishSubject.create<LoanAppSaveRequest>()
    /**
     * A BehaviorSubject keeps the latest (loan, editable) pair, so a new observeEditable
     * subscriber gets the last pair at once if it belongs to its loan; it is a var so
     * resetEditableStream can swap it.
     */
    private var editableStream: Subject<Pair<Loan, Boolean>> = BehaviorSubject.create()

    init {
        // Saves incoming requests and syncs the loan status after each save
        loanAppStream.subscribeOn(Schedulers.single())
            .observeOn(Schedulers.single())
            .debug("LOAN_APP_STREAM", "NEW SAVE REQUEST")
            .distinctUntilChanged(LoanAppSaveRequest::hashCode)
            .debug("LOAN_APP_STREAM", "SAVING")
            .concatMap { request ->
                if (!app.isNetworkAvailable()) {
                    // The error skips sendSaveRequest and flows to recordError in subscribe, which
                    // terminates the pipeline.
                    Observable.error<LoanAppResponse>(NotConnectedException())
                } else {
                    // concatMap starts a save only after the previous one finishes, so saves reach
                    // the server one at a time in arrival order; a request whose hashCode equals
                    // the previous one's was already dropped above.
                    sendSaveRequest(request)
                }
            }
            .debug("LOAN_APP_STREAM", "SAVED")
            .debugError("LOAN_APP_STREAM", "ERROR")
            .flatMapCompletable { syncLoan(it.loanApp.loanId) }
            .subscribe(
                { },
                logUtils::recordError
            )
    }

    /**
     * A subscriber keeps the subject that was current at this call, so after resetEditableStream
     * it must call again to see new pairs.
     */
    fun observeEditable(id: Loan) = editableStream
        .filter { it.first == id }
        .map { it.second }

    fun getLoanForm(id: Loan?, forceReload: Boolean): Maybe<LoanForm> {
        // Without a Loan, the id falls back to the loan app id that syncLoan cached under a null
        // key.
        val loanId = id?.id ?: loanAppStatusCache.getStatus(id)?.loanAppId?.id ?: ""

        // The cached form passes only when no reload is asked or the device is offline, so offline
        // callers still get cached data with forceReload.
        val localForm = maybe(inMemoryFormCache.get(loanId))
            .filter { !forceReload || !app.isNetworkAvailable() }

        val serverForm = snServiceProvider.service
            .requestLoanApp(loanId)
            .doOnSuccess { }
            .map { it.form }

        // concat subscribes to serverForm only if localForm completes empty; e.g.
        // forceReload=false with a cached form never hits the server, while forceReload=true
        // online always does. Both empty gives an empty result.
        return Maybe.concat(localForm, serverForm)
            .firstElement()
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * A null form leaves the cache unchanged.
     */
    private fun cacheForm(loan: Loan?, form: LoanForm?) {
        if (form == null) return

        inMemoryFormCache.put(
            loan?.id ?: "",
            form
        )
    }

    fun getLoanApp2(
        id: Loan?,
        forceReload: Boolean
    ): Maybe<LoanAppResponse> {
        // The form is loaded without forcing a reload, and if none is found the whole result is
        // empty even though the loan app exists.
        return getLoanApp(id, forceReload)
            .flatMap { loanApp ->
                getLoanForm(id, false)
                    .map { LoanAppResponse(loanApp, it) }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Search in order, in memory, local disk and remote server
     */
    fun getLoanApp(
        id: Loan?,
        forceReload: Boolean
    ): Maybe<LoanApp> {
        // Resolved as in getLoanForm: the given Loan, else the status cache entry for a null key.
        val mutableId =
            id ?: loanAppStatusCache.getStatus(id)?.loanAppId

        return if (mutableId == null) {
            // No id is known, so the loan app is fetched with null and a status sync is started in
            // the background without waiting for it; syncLoan handles its own errors.
            loansRepository.fetchLoanApp(null)
                .doOnSuccess {
                    syncLoan(id).subscribe()
                }
        } else {
            loansRepository.findLoan<LoanApp>(mutableId, forceReload)
        }
    }

    /** The loan app of [id], handed over on the main thread; the name that the screens and LoanOrderManager call. */
    fun getLoan(id: Loan?, forceReload: Boolean): Maybe<LoanApp> = getLoanApp(id, forceReload).observeOn(AndroidSchedulers.mainThread())

    /**
     * The response is stored before it is emitted, so subscribers see data already in the cache.
     */
    private fun sendSaveRequest(request: LoanAppSaveRequest): Observable<LoanAppResponse> {
        return snServiceProvider.service
            .saveLoanApp(
                request.loanAppId,
                request.payload
            )
            .flatMapMaybe(this::store)
    }

    /**
     * Publishes the editable flag and caches the form first, then rebuilds the response around the
     * loan app that insert emits.
     */
    private fun store(response: LoanAppResponse): Maybe<LoanAppResponse> {
        editableStream.onNext(Pair(response.loanApp.id, response.loanApp.editable))
        cacheForm(response.loanApp.id, response.form)

        return loansRepository.insert(response.loanApp)
            .map { LoanAppResponse(it, response.form) }
    }

    fun fetchServicerProfileUrl(servicerProfiledId: String): Maybe<String> =
        Rx2Apollo.flowable(
            snServiceProvider.graphQlClient
                .mutation(CreateUserLoanAppMutation(servicerProfiledId))
        )
            .firstElement()
            .flatMap {
                // A missing level anywhere in the response, including null data, gives an empty
                // Maybe rather than an error.
                it.data?.createUserLoanApp?.userLoanApp?.embeddedUrl
                    ?.let { url -> Maybe.just(url) } ?: Maybe.empty()
            }

    suspend fun getMultiLoanApps(): List<AbstractLoan> {
        val allLoansIncluded = userPermissions.canViewAllLoans

        // The permission is sent only when true; when false the argument is Absent and left out of
        // the query.
        val response = snServiceProvider.graphQlClient
            .query(
                LoansAndLoanAppsQuery(
                    if (allLoansIncluded) Optional.Present(allLoansIncluded) else Optional.Absent
                )
            )
            .execute()

        // Local loans feed the loan cache and borrower contacts; loan apps feed the LOAN_APP cache
        // entries.
        val allAbstractLoans = toAbstractLoans(extractLoansData(response))
        val loans = allAbstractLoans.filterIsInstance<Loan2.LocalLoan>()
        val loanApps = allAbstractLoans.filterIsInstance<LoanApp>()

        prefs.setMyLoanScreenTitle(allAbstractLoans)
        prefs.setLong(LongPref.LAST_LOANS_UPDATE, System.currentTimeMillis())

        val formItems = loans.toFormItems()

        pagedLoansHistory
            .updateMeta(
                type = LoanListType.LOANS,
                meta = Meta.fromSize(loans.size)
            )

        pagedContactsHistory
            .updateMeta(
                ContactType.BORROWER,
                GraphqlMeta(formItems.size)
            )

        inMemoryLoanCache.clear()
        contactsCache.saveContacts(ContactType.BORROWER, formItems)
        cache.replaceAll(AllLoans(loans))

        prefs.setLong(LongPref.LAST_LOAN_APPS_UPDATE, System.currentTimeMillis())

        pagedLoansHistory
            .updateMeta(
                type = LoanListType.LOAN_APPS,
                meta = Meta.fromItems(loanApps)
            )

        inMemoryLoanCache.clear()

        // Old LOAN_APP entries are removed before the new ones are saved; the save runs detached
        // on io, so this function returns before it finishes and its errors only reach
        // recordError.
        cache.deleteTypes(listOf(LoanType.LOAN_APP))
        cache.saveLoans(loanApps)
            .subscribeOn(Schedulers.io())
            .subscribe({ }, logUtils::recordError)

        return allAbstractLoans
    }

    /** Fetches the user's loan apps and puts them in place of the cached ones, as getMultiLoanApps stores its loan apps. */
    fun refreshLoanApps(): Completable =
        snServiceProvider.service.requestLoanApps()
            .firstOrError()
            .flatMapCompletable { response ->
                prefs.setLong(LongPref.LAST_LOAN_APPS_UPDATE, System.currentTimeMillis())
                pagedLoansHistory.updateMeta(type = LoanListType.LOAN_APPS, meta = Meta.fromItems(response.loanApps))
                cache.deleteTypes(listOf(LoanType.LOAN_APP))
                // The returned Completable finishes when saveLoans does.
                cache.saveLoans(response.loanApps)
            }
            .subscribeOn(Schedulers.io())

    fun fetchLoanAppByName(loanAppName: String): Single<LoanAppResponse> {
        return snServiceProvider.service
            .newLoanApp(loanAppName)
            .flatMap {
                logUtils.logEvent("LOAN_new_app")
                // toSingle fails with NoSuchElementException if the insert emits nothing.
                store(it).toSingle()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun postMessage(
        id: Loan,
        message: String,
        phase: Int
    ): Maybe<LoanApp> {
        // Connectivity is checked when the method is called, not when the result is subscribed.
        return if (app.isNetworkAvailable()) {
            snServiceProvider.service
                .returnLoanApp(
                    LoanAppReturnRequest(
                        message = message,
                        loanAppId = id.id,
                        phase = phase
                    )
                )
                .flatMap { loansRepository.insert(it) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        } else {
            Maybe.error(NotConnectedException())
        }
    }

    // Refreshes the loan app status and publishes its editable flag
    fun syncLoan(
        id: Loan? = null,
        forceReload: Boolean = true
    ): Completable {
        // Without the permission or with forceReload false, completes at once with no request; the
        // defaults make syncLoan() fetch the status without a guid.
        return if (
            userPermissions.hasLoanApps
            && forceReload
        ) {
            snServiceProvider.service
                .getLoanAppStatus(guid = id?.id)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .doOnSuccess { status ->
                    loanAppStatusCache.putStatus(id, status)
                    // The status is cached under id even when it is null, which is the entry
                    // getLoanApp and getLoanForm read when called without a Loan; the editable
                    // flag is published only when the status names a loan app.
                    if (status.loanAppId != null) {
                        editableStream.onNext(Pair(status.loanAppId, status.editable))
                    }
                    sessionStorage.putAll(mapOf("has_loan_object" to status.hasLoanObject))
                }
                .defaultIfEmpty(LoanAppStatus())
                .ignoreElement()
                .onErrorComplete {
                    // The predicate returns true, so every error is recorded and swallowed and
                    // callers such as the init pipeline never see this fail.
                    logUtils
                        .recordError(it)

                    true
                }
        } else {
            Completable.complete()
        }
    }

    /** Asks the server for the loan app's current status, as the embedded app does on its submit step; emits no value. */
    fun updateOpenApplicationStatus(id: Loan?): Completable =
        snServiceProvider.service.getLoanAppStatus(guid = id?.id)
            .ignoreElement()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    fun deleteLoanApp(id: Loan): Completable {
        return if (app.isNetworkAvailable()) {
            // mergeArray runs the cache deletion and the server call at once, completes after both
            // complete, and fails on the first error, which doOnError records.
            Completable.mergeArray(
                loansRepository.deleteFromCache(id),
                snServiceProvider.service
                    .deleteLoanApp(mapOf("loan_app_id" to id.id))
            )
                .doOnError(logUtils::recordError)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        } else {
            Completable.error(NotConnectedException())
        }
    }

    /**
     * Loans keep their order, and each borrower pair adds zero to two contacts, borrower before
     * co-borrower.
     */
    fun List<Loan2>.toFormItems(): List<Contact> {
        val all = ArrayList<Contact>()
        forEach { loan ->
            all.addAll(
                loan.borrowerPairs
                    .flatMap {
                        listOfNotNull(
                            it.buildFormItem(false, loan),
                            it.buildFormItem(true, loan)
                        )
                    }
            )
        }
        return all
    }

    private fun BorrowerPair.buildFormItem(isCoBorrower: Boolean, loan: Loan2): Contact.BorrowerContact? {
        // The id is a string concatenation, e.g. loan id "L1", isCoBorrower false and a pair id
        // printing as "7" give "L1false7", so the two roles of one pair get different ids.
        val contactId = ContactId(
            contactType = ContactType.BORROWER,
            id = loan.id.id + isCoBorrower + id
        )

        // Only a person with no userId becomes a contact; a missing person or one with a userId
        // gives null, which listOfNotNull drops.
        return if (
            isCoBorrower
            && coBorrower != null
            && coBorrower.userId == null
        ) {
            Contact.BorrowerContact(
                borrower = coBorrower,
                contactId = contactId,
                isCoBorrower = isCoBorrower
            )
        } else if (
            !isCoBorrower
            && borrower != null
            && borrower.userId == null
        ) {
            Contact.BorrowerContact(
                borrower = borrower,
                contactId = contactId,
                isCoBorrower = isCoBorrower
            )
        } else {
            null
        }
    }

    fun resetEditableStream() {
        editableStream = BehaviorSubject.create()
    }

    companion object
}
