package activityFeed

/**
 * One page of resolved (completed) loan tasks (toPagedResolvedResponse): the server's total of
 * resolved tasks, the cursor that asks for the next page, whether there is one, and the tasks.
 * invalidate() drops the tasks held so far, before the list is loaded again from its first page.
 */
class PagedResolvedLoanTasks(
    val globalCount: Int,
    val cursor: String,
    val hasMore: Boolean,
    val startCursor: String,
    val items: ArrayList<LoanTask>
) {
    fun invalidate() = items.clear()
}
