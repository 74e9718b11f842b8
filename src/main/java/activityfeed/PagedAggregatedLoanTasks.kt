package activityFeed

/**
 * One page of an aggregated group's unfinished loan tasks (toPagedAggregatedResponse): the
 * server's total, the cursor that asks for the next page, whether there is one, and the tasks.
 * reset() drops the tasks held so far, before the group is loaded again from its first page.
 */
class PagedAggregatedLoanTasks(
    val globalCount: Int,
    val cursor: String,
    val hasMore: Boolean,
    val startCursor: String,
    val items: ArrayList<LoanTask>
) {
    val tasks: List<LoanTask> get() = items

    fun reset() = items.clear()
}
