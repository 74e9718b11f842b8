/*
 * Narrows a loan list to the loans that pass every filter in the options map, then orders them
 * using the sorting filters in that same map. sortAndFilter runs filterItems before sortItems;
 * passes decides membership per filter type, and sortItems builds one comparator per usable
 * sorting filter and chains them. The "ASCENDING_DESCENDING" entry is not a sort key but sets the
 * direction for every comparator. Each stage catches its own exceptions, reports them to the
 * tracker and returns its input, so a failure leaves the list unfiltered or unsorted.
 */
package app.loan2

import app.drawing.getDateOrDefault
import app.drawing.getString
import app.drawing.isTrue
import app.loan.AbstractLoan
import app.loan.Loan2
import app.loan.LoanFilter
import app.logging.AnalyticsTracker
import java.util.Locale

/**
 * Filters and sorts the loan list according to the user's currently-selected
 * filter/sort options.
 */
class LoanSorter(private val logUtils: AnalyticsTracker) {

    fun <T : AbstractLoan> sortAndFilter(
        list: List<T>?,
        sortFilterOptions: Map<String, LoanFilter>
    ): List<T> {
        // Null and empty inputs both yield an empty list, so callers never receive null.
        if (list.isNullOrEmpty())
            return emptyList()

        // With no options the same list instance comes back untouched.
        if (sortFilterOptions.isEmpty())
            return list

        return sortItems(filterItems(list, sortFilterOptions), sortFilterOptions)
    }

    /**
     * Filter types not handled here, sorting filters among them, let every loan through, which is
     * why one map can mix sorting and filtering entries.
     */
    private fun passes(loan: AbstractLoan, filter: LoanFilter) =
        if (filter is LoanFilter.BoolLoanFilter) {
            when {
                // A boolean filter with neither box checked is inactive. With only true checked, a
                // loan passes when its flag is true; with both checked, every loan passes.
                !filter.isAnyChecked() -> true
                else -> {
                    isTrue(loan.serializedMap2[filter.keyValue]).let {
                        (filter.trueChecked && it) || (filter.falseChecked && !it)
                    }
                }
            }
        } else if (filter is LoanFilter.MilestoneLoanFilter) {
            // Milestone and folder filters match only Loan2, so any other AbstractLoan is dropped
            // whenever such a filter is present.
            if (loan is Loan2) {
                val loanMilestone = loan.firstIncompleteMilestone ?: null
                // Only entries whose value is true count as selected; the loan passes when a
                // selected name equals the name of its first incomplete milestone.
                filter.milestonesSelected.toList().any { (k, v) -> (v && k == loanMilestone?.name) }
            } else
                false
        } else if (filter is LoanFilter.FolderLoanFilter) {
            if (loan is Loan2) {
                val loanFolder = loan.loanFolder
                filter.foldersSelected.toList().any { (k, v) -> (v && k == loanFolder) }
            } else
                false
        } else
            true

    private fun <T : AbstractLoan> filterItems(
        list: List<T>,
        sortFilterOptions: Map<String, LoanFilter>
    ): List<T> {
        // On failure the whole input is returned, so one throwing filter turns off all filtering
        // for this call.
        return try {
            list.filter { loan ->
                sortFilterOptions.values.all { passes(loan, it) }
            }
        } catch (e: Exception) {
            logUtils.recordError(e)
            list
        }
    }

    private fun <T : AbstractLoan> sortItems(
        list: List<T>,
        sortFilterOptions: Map<String, LoanFilter>
    ): List<T> {
        return try {
            val isAscending = isAscending(sortFilterOptions)
            // Comparators follow the iteration order of the map's values, and that order sets
            // priority: the first is the primary key, and later ones only break ties.
            val sortingOptions =
                sortFilterOptions.values.filterIsInstance<LoanFilter.SortingFilter>()
                    .filter {
                        it.keyValue != "ASCENDING_DESCENDING"
                    }.map {
                        // Sorting filters whose sortType is neither "String" nor "Date" map to
                        // null and are dropped.
                        if (it.sortType == "String") {
                            if (isAscending)
                                StringAscendingComparator<T>(it)
                            else
                                StringDescendingComparator<T>(it)
                        } else if (it.sortType == "Date") {
                            if (isAscending)
                                DateAscendingComparator<T>(it)
                            else
                                DateDescendingComparator<T>(it)
                        } else
                            null
                    }.filterNotNull()

            // With no usable comparator the list comes back in filtered order. sortedWith is
            // stable, so loans with equal keys keep that order.
            sortingOptions.combineComparators()?.let { list.sortedWith(it) } ?: list
        } catch (e: Exception) {
            logUtils.recordError(e)
            list
        }
    }

    // Chains the comparators in list order; null when there are none.
    private fun <T> List<Comparator<T>>.combineComparators(): Comparator<T>? {
        // Example: [A, B, C] becomes A.then(B).then(C), which consults B only when A returns 0 and
        // C only when both tie.
        var ret = this.firstOrNull()
        this.forEachIndexed { index, comparator ->
            if (index != 0) {
                ret = ret?.then(comparator)
            }
        }
        return ret
    }

    private class StringAscendingComparator<T>(val filter: LoanFilter.SortingFilter) : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            // Keys are lowercased with the default locale, so string ordering ignores case.
            val itemKey1 = stringKey(o1 as AbstractLoan, filter.keyValue)
            val itemKey2 = stringKey(o2 as AbstractLoan, filter.keyValue)
            return compareValues(itemKey1, itemKey2);
        }
    }

    private class StringDescendingComparator<T>(val filter: LoanFilter.SortingFilter) : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            // Descending order comes from swapping the arguments to compareValues rather than from
            // reversing the sorted list.
            val itemKey2 = stringKey(o2 as AbstractLoan, filter.keyValue)
            val itemKey1 = stringKey(o1 as AbstractLoan, filter.keyValue)
            return compareValues(itemKey2, itemKey1);
        }
    }

    private class DateAscendingComparator<T>(val filter: LoanFilter.SortingFilter) : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            val itemKey1 = dateKey(o1 as AbstractLoan, filter.keyValue)
            val itemKey2 = dateKey(o2 as AbstractLoan, filter.keyValue)
            return compareValues(itemKey1, itemKey2);
        }
    }

    private class DateDescendingComparator<T>(val filter: LoanFilter.SortingFilter) : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            val itemKey1 = dateKey(o1 as AbstractLoan, filter.keyValue)
            val itemKey2 = dateKey(o2 as AbstractLoan, filter.keyValue)
            return compareValues(itemKey2, itemKey1);
        }
    }

    /**
     * Defaults to ascending when the entry is missing or is not a SortingFilter; only a sortType
     * of exactly "Descending" selects descending.
     */
    private fun isAscending(sortFilterOptions: Map<String, LoanFilter>): Boolean {
        val ascendingDescending =
            sortFilterOptions["ASCENDING_DESCENDING"] as? LoanFilter.SortingFilter
        return ascendingDescending?.let {
            it.sortType != "Descending"
        } ?: true
    }

    private companion object {
        fun stringKey(loan: AbstractLoan, keyValue: String): String {
            // For borrower keys the value under the key itself is preferred, and the value under
            // the remote variant is the default. For example, "x_loan_borrower_name" falls back to
            // "x_remote_loan_borrower_name".
            return if (keyValue.contains("loan_borrower")) {
                val borrowerKey = keyValue
                val remoteBorrowerKey = keyValue.replace("loan_borrower", "remote_loan_borrower")
                getString(
                    loan.serializedMap2, borrowerKey,
                    getString(loan.serializedMap2, remoteBorrowerKey, "")
                ).lowercase(Locale.getDefault())
            } else
                getString(loan.serializedMap2, keyValue, "").lowercase(Locale.getDefault())
        }

        /**
         * The key is the millisecond value of the Date that getDateOrDefault returns, so dates
         * compare chronologically.
         */
        fun dateKey(loan: AbstractLoan, keyValue: String): Long =
            getDateOrDefault(loan.serializedMap2, keyValue).time;
    }
}
