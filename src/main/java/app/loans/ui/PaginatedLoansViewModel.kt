/*
 * Drives a paged, searchable loan list for the current partner, plus a count of loans matching the
 * saved filters and the search text. filteredLoans pages through PaginatedLoansSource twenty items
 * at a time. getFilteredTotal runs one GraphQL total query and writes the count to
 * filteredTotalLiveData. Both read the search text set by updateSearch.
 */
package app.loans.ui

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.graphql.TotalLoansQuery
import app.hermes.FilterLoanType
import app.loan.Loan2
import app.loan2.LoanFiltersRepository
import app.loans.PaginatedLoansSource
import com.apollographql.apollo3.api.Optional
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

class PaginatedLoansViewModel(app: Application) : SNBaseViewModel(app) {

    val filteredLoans: Flow<PagingData<Loan2>>


    @Inject lateinit var loanFiltersRepo: LoanFiltersRepository


    private val filteredTotalSource = MutableLiveData(0)

    val filteredTotalLiveData: LiveData<Int> = filteredTotalSource

    private val searchQuerySource = MutableLiveData<String>()

    val searchQuery: LiveData<String> = searchQuerySource

    companion object {
        val SEARCH_FIELDS = listOf("loanNumber", "borrower", "borrowerEmail")
    }

    init {
        GlobalApplication.component.inject(this)

        // Is null when the user has no partner, and is passed to the paging source as
        // servicerProfileID.
        val partnerId = if (userPermissions.hasPartner()) userPermissions.partner().id() else null



        val pager = Pager(
            PagingConfig(pageSize = 20)
        ) {
            // Pager runs this factory for each new source, and only then is the search text read.
            // updateSearch changes what a later source queries, not the one already loading.
            PaginatedLoansSource(
                coroutineScope = viewModelScope,
                snServiceProvider = snServiceProvider,
                loanFiltersRepo = loanFiltersRepo,
                servicerProfileID = partnerId,
                searchQuery = searchQuerySource.value ?: ""
            )
        }

        // Keeps loaded pages in viewModelScope so that returning collectors reuse them.
        filteredLoans = pager.flow.cachedIn(viewModelScope)



    }

    fun getFilteredTotal() {
        val partnerId = if (userPermissions.hasPartner()) userPermissions.partner().id() else null

        // Without a partner no query runs, and the total keeps its last value, which starts at 0.
        partnerId ?: return

        launchCoroutine {
            // Falls back to an empty FilterLoanType when no filters are saved.
            val mLoanFilters = if(!loanFiltersRepo.hasFilters()){
                FilterLoanType()
            } else {
                loanFiltersRepo.getFilters()
            }

            val service = snServiceProvider.graphQlClient
            val query = TotalLoansQuery(
                servicerProfileID = Optional.Present(partnerId),
                filters = Optional.Present(mLoanFilters),
                search = Optional.Present(searchQuerySource.value ?: ""),
                searchFields = Optional.Present(SEARCH_FIELDS)
            )

            val result = service.query(query).execute().data
            // A missing response or field sets the value to null.
            filteredTotalSource.value = result?.loans?.filteredTotal

        }

    }

    fun updateSearch(search: String) {
        searchQuerySource.value = search
    }
}
