/*
 * Backs two searchable lists, loans and loan applications, each driven by the shared search text
 * combined with its own filter set. For each list a mediator builds a new query whenever the
 * search text or that list's filters change. A switchMap then reruns the repository search for
 * that query, sorts and filters the results off the main thread, and posts a label that carries
 * the result count. An empty result asks the sync manager for a stale-only refresh, and pull state
 * and errors are read straight from that manager.
 */
package app.loans.ui

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.loans.LiveDataTransformations as Transformations
import androidx.lifecycle.viewModelScope
import app.drawing.getString
import app.drawing.updateValue as update
import app.loan.Loan2 as Loan
import app.loan.LoanApp
import app.loan.LoanFilter
import app.loan.LoanListType
import app.loan2.LoanFilterStore
import app.loan2.LoanFiltersRepository
import app.loan2.LoanSorter
import app.loans.LoanAppsRepository
import app.loans.LoanRepository
import app.loans.LoanSyncManager
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import transform.transformed

class LoansViewModel(app: Application) : SNBaseViewModel(app) {

    @Inject lateinit var loansRepo: LoanRepository
    @Inject lateinit var loanAppsRepo: LoanAppsRepository
    @Inject lateinit var loansPuller: LoanSyncManager
    @Inject lateinit var filtersCache: LoanFilterStore
    @Inject lateinit var filtersRepo: LoanFiltersRepository
    @Inject lateinit var filterService: LoanSorter

    /**
     * Pairs the search text with the filter map that applies to one list.
     */
    private data class Query(val searchTerm: String, val filters:Map<String, LoanFilter>)

    /**
     * Holds only the last value passed to setPulling and is read nowhere else.
     */
    private var pulling = false
    private val job = Job()
    private val searchQuery = MutableLiveData<String>()
    private val loanAppsLabel = MutableLiveData<String>()
    private val loansLabel = MutableLiveData<String>()

    /**
     * Labels start without a count; the filter functions later replace them with a count-suffixed
     * version.
     */
    init {
        loanAppsLabel.update(getString(LoanListType.LOAN_APPS.label))
        loansLabel.update(getString(LoanListType.LOANS.label))
        // Injection runs last, which is fine because the lazy pipelines first read injected fields
        // when accessed after construction.
        GlobalApplication.component.inject(this)
    }

    fun labelFor(type: LoanListType) : LiveData<String> {
        return when (type) {
            LoanListType.LOANS -> loansLabel
            LoanListType.LOAN_APPS -> loanAppsLabel
        }
    }

    // Emits a new query whenever either the search text or the loan filters change
    private val loanQueries by lazy {
        MediatorLiveData<Query>().also {
            // A search change pairs the new text with the loan filters currently held in the cache
            // store.
            val queryData = Transformations.map(searchQuery) { s ->
                Query(s, filtersCache.getLoanFilters())
            }

            // A filter change reuses the last search text, or "" if none was posted yet, so
            // filters alone still produce a query.
            val filtersData = Transformations.map(filtersRepo.loanFilters()) { fts ->
                Query(searchQuery.value ?: "", fts)
            }

            it.addSource(queryData) { value ->
                it.update(value)
            }

            it.addSource(filtersData) { value ->
                it.update(value)
            }
        }
    }

    // Emits a new query whenever either the search text or the loan app filters change
    private val loanAppQueries by lazy {
        MediatorLiveData<Query>().also {
            // Same as for loans, but with the cached loan-app filters.
            val queryData = Transformations.map(searchQuery) {
                Query(it, filtersCache.getLoanAppFilters())
            }

            val filtersData = Transformations.map(filtersRepo.loanAppFilters()) { fts ->
                Query(searchQuery.value ?: "", fts)
            }

            it.addSource(queryData) { value ->
                it.update(value)
            }

            it.addSource(filtersData) { value ->
                it.update(value)
            }
        }
    }

    val loansLiveData by lazy {
        // switchMap drops the previous query's source, so only the latest query's results reach
        // observers.
        Transformations.switchMap(loanQueries) { q ->
            loansRepo.searchLoans(q.searchTerm).transformed(viewModelScope) {
                filterLoans(it, q)
            }
        }
    }

    val loanAppsLiveData by lazy {
        Transformations.switchMap(loanAppQueries) { q ->
            loansRepo.searchLoanApps(q.searchTerm).transformed(viewModelScope) {
                filterLoanApps(it, q)
            }
        }
    }

    private suspend fun filterLoanApps(loanApps:List<LoanApp>, trigger:Query) : List<LoanApp> {
        return withContext(Dispatchers.Default) {
            // An empty result calls setPulling with false, which only refreshes if the sync
            // manager considers the data stale.
            if (loanApps.isNullOrEmpty()) setPulling(LoanListType.LOAN_APPS, false)
            val filtered = filterService.sortAndFilter(loanApps, trigger.filters)
            // postValue is needed on the Default dispatcher; a label L with 3 filtered items
            // becomes "L (3)".
            loanAppsLabel.postValue(getString(LoanListType.LOAN_APPS.label) + " (${filtered.size})")
            filtered
        }
    }

    private suspend fun filterLoans(loans:List<Loan>, trigger:Query) : List<Loan> {
        return withContext(Dispatchers.Default) {
            if (loans.isNullOrEmpty()) setPulling(LoanListType.LOANS, false)
            val filtered = filterService.sortAndFilter(loans, trigger.filters)
            loansLabel.postValue(getString(LoanListType.LOANS.label) + " (${filtered.size})")
            filtered
        }
    }

    /**
     * True forces a refresh of the given list, while false refreshes only when the data is stale.
     */
    fun setPulling(source: LoanListType, value: Boolean) {
        pulling = value
        if (pulling) {
            loansPuller.refresh(source)
        } else {
            loansPuller.refreshIfStale(source)
        }
    }

    fun getPullErrors(source: LoanListType):LiveData<Throwable> {
        return loansPuller.getErrors(source)
    }

    fun isPulling(source: LoanListType):LiveData<Boolean> {
        return loansPuller.isLoading(source)
    }

    fun setSearchQuery(queryString:String) {
        // postValue allows calls from any thread, and the value reaches the mediators later on the
        // main thread.
        searchQuery.postValue(queryString)
    }

    /**
     * Coroutines in this scope run on the main thread and belong to job.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main
}
