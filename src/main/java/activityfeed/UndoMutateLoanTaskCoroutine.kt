/*
 * Reverts a loan task change by restoring saved snapshots of the feed and the task list. It then
 * reapplies the pending guids' completion flag on the IO dispatcher.
 */
package activityfeed

import app.drawing.consume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UndoMutateLoanTaskCoroutine(private val viewModel: ActivityFeedViewModel, private val isComplete: Boolean, private val keepRefreshing: Boolean) {

    suspend fun run(): Boolean {
        // Each snapshot is cleared after being restored, so a second call restores nothing.
        if (viewModel.feed != null) {
            viewModel.feedState.setValue(viewModel.feed)
            viewModel.feedState.consume()
            viewModel.feed = null
        }
        if (viewModel.loanTaskListSnapshot != null) {
            viewModel.loanTaskListLive.setValue(viewModel.loanTaskListSnapshot)
            viewModel.loanTaskListLive.consume()
            viewModel.loanTaskListSnapshot = null
        }
        // The repository call and await run off the main thread.
        withContext(Dispatchers.IO) {
            UndoMutateLoanTaskInnerCoroutine(viewModel, isComplete, keepRefreshing).run()
        }

        // Returns true whenever the inner work finishes without throwing.
        return true
    }
}
