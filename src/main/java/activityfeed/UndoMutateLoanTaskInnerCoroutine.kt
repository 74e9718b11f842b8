/*
 * Sets the pending guids' completion flag in the repository, then may ask for a refresh.
 */
package activityfeed

class UndoMutateLoanTaskInnerCoroutine(private val viewModel: ActivityFeedViewModel, private val isComplete: Boolean, private val keepRefreshing: Boolean) {

    suspend fun run() {
        viewModel.repository.markLoanTaskComplete(viewModel.getPendingGuids(), isComplete).await()
        if (!keepRefreshing) {
            // Uses postValue because this code runs on the IO dispatcher.
            viewModel.getRefreshing().postValue(true)
        }
    }
}
