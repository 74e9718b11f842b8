/*
 * Loads loans for the Paging library by running one GraphQL query per page. Each load sends the
 * stored filters and sort order, the servicer profile, the search text and the cursor from the
 * key. It turns the returned nodes into snapshot loans and builds the next key from the response's
 * page info.
 */
package app.loans

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingSource.LoadResult.Error
import androidx.paging.PagingSource.LoadResult.Page
import androidx.paging.PagingState
import app.api.ApiServices
import app.drawing.isTruthy
import app.drawing.tryAsync
import app.graphql.PaginatedLoansQuery
import app.hermes.FilterLoanType
import app.loan.Loan2
import app.loan.Loan2.SnapshotLoan
import app.loan2.LoanFiltersRepository
import app.loans.ui.PaginatedLoansViewModel
import app.model3.GraphqlMeta
import com.apollographql.apollo3.api.Optional.Present
import kotlinx.coroutines.CoroutineScope

class PaginatedLoansSource(
    private val coroutineScope: CoroutineScope,
    private val snServiceProvider: ApiServices,
    private val loanFiltersRepo: LoanFiltersRepository,
    private val servicerProfileID: String?,
    private val searchQuery: String,
) : PagingSource<GraphqlMeta, Loan2>() {

    override suspend fun load(params: LoadParams<GraphqlMeta>): LoadResult<GraphqlMeta, Loan2> =
        coroutineScope.tryAsync(coroutineScope.coroutineContext, {
            // On the first load the key is null, so the cursor and page are both null and the
            // query asks from the start.
            val (cursor, page) = params.key.let { it?.after to it?.page }

            // Without stored filters the query runs with empty filters
            val filters = loanFiltersRepo.hasFilters().let { encoded ->
                if (!encoded) FilterLoanType()
                else loanFiltersRepo.getFilters()
            }

            // The page size of 20 requested here is the same value written as pageSize into the
            // next key.
            val response = snServiceProvider.graphQlClient.query(
                PaginatedLoansQuery(
                    servicerProfileID = Present(servicerProfileID),
                    filters = Present(filters),
                    order = Present(loanFiltersRepo.order()),
                    search = Present(searchQuery),
                    searchFields = Present(PaginatedLoansViewModel.SEARCH_FIELDS),
                    after = Present(cursor),
                    first = Present(20)
                )
            ).execute()

            val data = response.data?.loans
            // Null nodes are dropped, so a page can hold fewer than 20 loans; missing data gives
            // an empty page.
            val items = data?.nodes?.filterNotNull()?.map {
                SnapshotLoan.factory().invoke(it.PaginatedLoanSnapshot)
            }
            val total = data?.filteredTotal
            val pageInfo = data?.pageInfo
            val endingCursor = pageInfo?.endCursor
            val hasNext = pageInfo?.hasNextPage.isTruthy()

            Page<GraphqlMeta, Loan2>(
                data = items ?: emptyList(),
                prevKey = params.key,
                nextKey = hasNext.let {
                    // The page number counts up from the key: a null page gives 1 in the next key,
                    // and page 1 gives 2. A missing total falls back to 0 and a missing cursor to
                    // an empty string.
                    if (it) GraphqlMeta(
                        filteredTotal = total ?: 0,
                        after = endingCursor ?: "",
                        hasNextPage = hasNext,
                        pageSize = 20,
                        page = (page ?: 0).plus(1)
                    )
                    else null
                }
            )
        }, { exception: Exception -> Error<GraphqlMeta, Loan2>(exception) }).await()

    /**
     * With no refresh key, a refresh loads again from a null key, which is the first page.
     */
    override fun getRefreshKey(state: PagingState<GraphqlMeta, Loan2>): GraphqlMeta? = null
}
