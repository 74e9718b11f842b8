package app.loan2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.ApiServices
import app.drawing.setValueOnMain
import app.hermes.FilterLoanType
import app.loan.CustomLoanFilterWrapper
import app.loan.CustomLoanFiltersResponse
import app.loan.LoanFilter
import app.loan.LoanListType
import com.apollographql.apollo3.api.Optional
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The loan and loan-app lists' sort and filter choices: the sections the server offers
 * (getCustomLoanFilters, kept in LoanFilterStore), and per list the filters the user picked, kept
 * in LoanFilterStore and published as live data. The paginated loan list sends the picked loan
 * filters to the server as a FilterLoanType: a bool filter's key is the FilterLoanType field of
 * the same name, milestones go in completed_milestones and folders in loan_folders.
 */
class LoanFiltersRepository(
    private val snServiceProvider: ApiServices,
    private val filterStore: LoanFilterStore
) {
    private val filtersData = LoanListType.values().associateWith { source ->
        MutableLiveData<Map<String, LoanFilter>>(filterStore.loadFiltersFor(source))
    }

    /** The sections the server offers for both lists; they are stored for the next start. */
    fun fetchFilters(): Observable<CustomLoanFiltersResponse> =
        snServiceProvider.service.getCustomLoanFilters()
            .doOnNext { filterStore.saveLoanFilterSet(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /** Fetches the offered sections again; errors are dropped, the stored ones stay. */
    fun loadFilters(): Completable = fetchFilters().ignoreElements().onErrorComplete()

    /** The stored sections of the list, or null before the first fetch. */
    fun getCachedFilters(source: LoanListType): CustomLoanFilterWrapper? =
        filterStore.loadLoanFilterSet()?.filtersFor(source)

    fun getFiltersLiveData(source: LoanListType): LiveData<Map<String, LoanFilter>>? = filtersData[source]

    fun loanFilters(): LiveData<Map<String, LoanFilter>> = filtersData.getValue(LoanListType.LOANS)

    fun loanAppFilters(): LiveData<Map<String, LoanFilter>> = filtersData.getValue(LoanListType.LOAN_APPS)

    /** The loan list's picked filters (the paginated list refreshes when they change). */
    fun filtersLiveData(): LiveData<Map<String, LoanFilter>> = loanFilters()

    /** Picks [filter] for the section [filterKey] of the list; returns the list's filters now. */
    fun updateFilter(source: LoanListType, filterKey: String, filter: LoanFilter): Map<String, LoanFilter>? =
        save(source, filterStore.loadFiltersFor(source) + (filterKey to filter))

    /** Drops the pick of the section [filterKey] of the list; returns the list's filters now. */
    fun clearFilter(source: LoanListType, filterKey: String): Map<String, LoanFilter>? =
        save(source, filterStore.loadFiltersFor(source) - filterKey)

    private fun save(source: LoanListType, filters: Map<String, LoanFilter>): Map<String, LoanFilter> {
        when (source) {
            LoanListType.LOANS -> filterStore.saveLoanFilters(filters)
            LoanListType.LOAN_APPS -> filterStore.saveLoanAppFilters(filters)
        }
        filtersData[source]?.setValueOnMain(filters)
        return filters
    }

    fun hasFilters(): Boolean = filterStore.hasLoanFilters()

    /** The picked loan filters as the loans query takes them. */
    fun getFilters(): FilterLoanType {
        val filters = filterStore.loadLoanFilters().values
        // A bool filter with neither or both choices checked lets every loan through.
        val flags = filters.filterIsInstance<LoanFilter.BoolLoanFilter>()
            .filter { it.trueChecked != it.falseChecked }
            .associate { it.keyValue to it.trueChecked }
        val milestones = filters.filterIsInstance<LoanFilter.MilestoneLoanFilter>()
            .flatMap { filter -> filter.milestonesSelected.filterValues { it }.keys }
        val folders = filters.filterIsInstance<LoanFilter.FolderLoanFilter>()
            .flatMap { filter -> filter.foldersSelected.filterValues { it }.keys }

        fun flag(key: String): Optional<Boolean?> = Optional.presentIfNotNull(flags[key])
        fun list(values: List<String>): Optional<List<String?>?> =
            if (values.isEmpty()) Optional.Absent else Optional.Present(values)

        return FilterLoanType(
            rate_locked = flag("rate_locked"),
            completed_milestones = list(milestones),
            active = flag("active"),
            display = flag("display"),
            is_connected = flag("is_connected"),
            has_voa_reports_to_approve = flag("has_voa_reports_to_approve"),
            has_loan_docs = flag("has_loan_docs"),
            has_prequal_letter_sent = flag("has_prequal_letter_sent"),
            has_pre_approval_letter_sent = flag("has_pre_approval_letter_sent"),
            has_appraisals = flag("has_appraisals"),
            has_completed_appraisals = flag("has_completed_appraisals"),
            has_credit_reports = flag("has_credit_reports"),
            loan_folders = list(folders),
        )
    }

    /**
     * The picked sort of the loan list as the loans query takes it: "<key> asc" or "<key> desc"
     * (the ASCENDING_DESCENDING pick sets the direction, ascending by default), or null for none.
     */
    fun order(): String? {
        val sorts = filterStore.loadLoanFilters().values.filterIsInstance<LoanFilter.SortingFilter>()
        val direction = sorts.firstOrNull { it.keyValue == "ASCENDING_DESCENDING" }
            ?.let { if (it.sortType == "Descending") "desc" else "asc" } ?: "asc"
        return sorts.firstOrNull { it.keyValue != "ASCENDING_DESCENDING" }?.let { "${it.keyValue} $direction" }
    }
}
