/*
 * Binds the task page layout: bind casts the root to FrameLayout and finds the refresh container,
 * task list and empty-state image by id, so callers reach them without further lookups.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.ralmetia.loans.client.R

/** View binding of activity_feed_task_page.xml, the activity feed's task page: its tasks under pull-to-refresh, and the empty state. */
class ActivityFeedTaskPageBinding private constructor(
    private val rootView: FrameLayout,
    val afTasksSwipeContainer: SwipeRefreshLayout,
    val dynamicRecyclerView: RecyclerView,
    val emptyStateView: ImageView,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        /**
         * Inflates unattached; the safe call skips attaching when parent is null even if
         * attachToParent is true.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflater.inflate(R.layout.activity_feed_task_page, parent, false).also { if (attachToParent) parent?.addView(it) })

        /**
         * Positional: the order must match the constructor's parameters, and each !! throws
         * NullPointerException for a missing id.
         */
        fun bind(root: View) = ActivityFeedTaskPageBinding(
            root as FrameLayout,
            root.findViewById(R.id.afTasksSwipeContainer)!!,
            root.findViewById(R.id.dynamicRecyclerView)!!,
            root.findViewById(R.id.emptyStateView)!!,
        )
    }
}
