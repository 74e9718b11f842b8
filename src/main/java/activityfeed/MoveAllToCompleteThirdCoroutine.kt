/*
 * Marks only the given loan task complete in the repository, then suspends until done.
 */
package activityfeed

import activityFeed.LoanTask

class MoveAllToCompleteThirdCoroutine(private val viewModel: ActivityFeedViewModel, private val loanTask: LoanTask) {

    suspend fun run() {
        viewModel.repository.markLoanTaskComplete(arrayListOf(loanTask.guid)).await()
    }
}
