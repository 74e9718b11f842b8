/*
 * Marks every pending guid complete through the view model's markPendingComplete.
 */
package activityfeed

class MoveAllToCompleteCoroutine(private val viewModel: ActivityFeedViewModel) {

    fun run() {
        viewModel.markPendingComplete(viewModel.getPendingGuids())
    }
}
