package app.activityfeed.utils

import android.content.Context
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import activityFeed.AggregatedLoanTask
import activityFeed.LoanTask
import activityfeed.ActivityFeedBaseAdapter
import activityfeed.TaskPageViewHolder

/**
 * Swiping a task card sideways hands it to the feed's adapter (openCard), which reports it to the
 * feed screen. Only task cards (a task or a group of tasks) can be swiped; the other cards stay.
 * While a card is swiped, the list's pull-to-refresh is switched off.
 */
class TaskSwipeCallback @JvmOverloads constructor(
    private val context: Context,
    private val adapter: ActivityFeedBaseAdapter,
    private val swipeContainer: SwipeRefreshLayout? = null
) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {

    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val item = (viewHolder as? TaskPageViewHolder)?.item
        return if (item is LoanTask || item is AggregatedLoanTask) super.getSwipeDirs(recyclerView, viewHolder) else 0
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        (viewHolder as? TaskPageViewHolder)?.let { adapter.openCard(it) }
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) swipeContainer?.isEnabled = false
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        swipeContainer?.isEnabled = true
    }
}
