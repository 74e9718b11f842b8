/*
 * Brings loans, loan apps and their credit status from an in-memory account cache, a disk
 * LoanCache and the server, and keeps those stores in step. Server reads use the REST service and,
 * for loan apps, also a GraphQL credit query. Fetched loans are inserted on disk and stored in
 * memory, while loan apps go to disk only when active. Lookups by loan id try memory, then disk,
 * then the server, and deleteLoan and clearAll empty the memory caches before the disk.
 */
package app.loans

import androidx.lifecycle.LiveData
import app.api.ApiServices
import app.cache.AccountCache
import app.cache.BorrowerCache
import app.graphql.GetCreditStatusQuery
import app.drawing.toMaybe
import app.hermes.CreditState
import app.loan.AbstractLoan
import app.loan.Loan
import app.loan.Loan2
import app.loan.LoanApp
import app.loan.LoanAppResponse
import app.loan.LoanListType
import app.loan.LoanType
import app.prefs.AppPrefs
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.rx2.Rx2Apollo
import com.ralmetia.GlobalApplication
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LoanRepository(
    val app: GlobalApplication,
    val prefs: AppPrefs,
    val cache: LoanCache,
    val inMemoryLoanCache: AccountCache,
    private val inMemoryFormCache: BorrowerCache,
    private val pagedLoansHistory: LoanMetaStore,
    private val snServiceProvider: ApiServices,
    private val loansPuller: LoanSyncManager
) {

    fun searchLoanApps(
        query: String
    ): LiveData<List<LoanApp>> {
        return cache.searchLoanApps(query)
    }

    fun searchLoans(
        query: String
    ): LiveData<List<Loan2>> {
        return cache.searchLoans(query)
    }

    private val loanMap: MutableMap<LoanListType, Any?> = mutableMapOf()

    /**
     * Only the first GraphQL response is used; a null loan sends no guid, and missing response
     * data gives null fields rather than an error.
     */
    private fun fetchCreditStatus(loanID: Loan?): Maybe<CreditStatus> {
        return Rx2Apollo.flowable(
            snServiceProvider.graphQlClient.query(
                GetCreditStatusQuery(
                    loanGuid = Optional.presentIfNotNull(loanID?.guid)
                )
            )
        )
            .firstElement()
            .map {
                CreditStatus(
                    creditState = it.data?.creditState?.state,
                    numCreditReports = it.data?.creditReports?.size
                )
            }
    }

    data class CreditStatus(
        val creditState: CreditState?,
        val numCreditReports: Int?
    )

    /**
     * What reaches memory is the loan emitted by the disk insert, and only if that insert
     * succeeds.
     */
    private fun fetchCachedLoan(loanID: Loan): Maybe<Loan2.LocalLoan> {
        return snServiceProvider.service.getLoan(loanID.guid)
            .flatMap { cache.insert(it) }
            .doOnSuccess { loan -> inMemoryLoanCache.store(loan) }
    }

    private fun fetchRemoteLoan(loanID: Loan): Maybe<Loan2.RemoteLoan> {
        return snServiceProvider.service.getRemoteLoan(loanID.guid)
            .flatMap { cache.insert(it) }
            .doOnSuccess { loan -> inMemoryLoanCache.store(loan) }
    }

    /**
     * Each branch both returns the server's loan and writes it to the caches through its fetch
     * method.
     */
    fun fetchLoan(loanID: Loan): Maybe<out AbstractLoan> {
        return when (loanID.loanType) {
            LoanType.LOAN -> {
                val remote = fetchCachedLoan(loanID)
                remote
            }
            LoanType.REMOTE_LOAN -> {
                fetchRemoteLoan(loanID)
            }
            LoanType.LOAN_APP -> {
                fetchLoanApp(loanID)
            }
        }
    }

    private fun fetchLoanState(loanID: Loan?): Maybe<LoanAppResponse> {
        return snServiceProvider.service.requestLoanApp(loanID?.guid)
    }

    /**
     * The two memory removals run when deleteLoan is called, not when the returned Completable is
     * subscribed.
     */
    fun deleteLoan(id: Loan): Completable {
        inMemoryLoanCache.remove(id.guid)
        inMemoryFormCache.remove(id.guid)
        return cache.deleteLoan(id)
    }

    // Combines the loan app with its credit status and keeps the result in the caches.
    fun fetchLoanApp(loanAppID: Loan?): Maybe<LoanApp> {
        // Maybe.zip needs both requests to emit; if either completes empty, the result is empty,
        // and an error from either fails it.
        return Maybe.zip(
            fetchLoanState(loanAppID),
            fetchCreditStatus(loanAppID)
        ) { t: LoanAppResponse, u: CreditStatus ->
            return@zip t.loanApp
                .also { loanApp ->
                    loanApp.setNumCreditReports(u.numCreditReports ?: 0)
                    loanApp.setCreditState(u.creditState)
                    inMemoryFormCache.put(loanApp.loanAppInfo.guid, t.form)
                    inMemoryLoanCache.store(loanApp)
                    if (loanApp.isActive) {
                        // The disk insert runs on its own subscription on the io scheduler, so the
                        // returned Maybe does not wait for it and its errors are dropped.
                        cache.insert(loanApp).subscribeOn(Schedulers.io()).subscribe({}, {})
                    }
                }
        }
    }

    companion object {

        const val PAGE_SIZE: Int = 8
    }

    /**
     * Clears the form cache as well, and the list meta for each LoanListType, before the disk
     * cache.
     */
    fun clearAll() {
        inMemoryLoanCache.clear()
        inMemoryFormCache.clear()

        LoanListType.values().forEach {
            pagedLoansHistory.clearMeta(it)
        }

        cache.clearAll()
    }

    /**
     * The loan of [loanID], searched in memory, then on disk, then on the server; with
     * [forceReload] only the server is asked. A loan of another class than T completes empty.
     * The search runs on the io scheduler (the disk cache is a Room database).
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : AbstractLoan> getAbstractLoan(loanID: Loan?, forceReload: Boolean): Maybe<T> {
        // A null id completes empty without touching any cache or the server.
        if (loanID == null) return Maybe.empty()
        // Each source is deferred, so a lookup or server call starts only when concat subscribes
        // to it; concat tries them in order and firstElement stops at the first loan found, so the
        // server is called only when both caches are empty.
        val memory = Maybe.defer {
            if (forceReload) Maybe.empty() else toMaybe(inMemoryLoanCache.get(loanID.guid))
        }
        val disk = Maybe.defer { if (forceReload) Maybe.empty() else cache.getLoan(loanID) }
        val server = Maybe.defer { fetchLoan(loanID).map { it as AbstractLoan } }
        return Maybe.concat(memory, disk, server).firstElement()
            .flatMap { loan -> (loan as? T)?.let { Maybe.just(it) } ?: Maybe.empty() }
            .subscribeOn(Schedulers.io())
    }

    /** [getAbstractLoan] from the caches first when [preferCache], handed over on the main thread (the contact sheet binds its views with it). */
    fun <T : AbstractLoan> getLastLoaded(loanID: Loan?, preferCache: Boolean): Maybe<T> =
        getAbstractLoan<T>(loanID, !preferCache).observeOn(AndroidSchedulers.mainThread())

    /** The loans kept in memory (the loan screens read and fill it before asking the disk). */
    fun memoryCache(): AccountCache = inMemoryLoanCache

    /**
     * Same as getAbstractLoan with the same arguments, as is getLoanNoFilter.
     */
    fun <T : AbstractLoan> findLoan(loanID: Loan?, forceReload: Boolean): Maybe<T> = getAbstractLoan(loanID, forceReload)

    fun <T : AbstractLoan> getLoanNoFilter(loanID: Loan?, forceReload: Boolean): Maybe<T> = getAbstractLoan(loanID, forceReload)

    /**
     * Memory gets the loan the disk insert emits, and only after the insert succeeds.
     */
    fun <T : AbstractLoan> saveLoan(loan: T): Maybe<T> {
        return cache.insert(loan).doOnSuccess { inMemoryLoanCache.store(it) }
    }
}
