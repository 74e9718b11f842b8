/*
 * Binds the feed's home layout, whose root is itself the pull-to-refresh container, so the same
 * view is exposed as both root and afMainSwipeContainer.
 */
package binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.ralmetia.loans.client.R

/** View binding of activity_feed_main.xml, the activity feed's home page: its cards under pull-to-refresh. */
class ActivityFeedMainBinding private constructor(
    private val rootView: SwipeRefreshLayout,
    val afMainSwipeContainer: SwipeRefreshLayout,
    val cardList: RecyclerView,
) : ViewBinding {
    override fun getRoot(): SwipeRefreshLayout = rootView

    companion object {
        /**
         * Inflates against parent without attaching, so its layout params apply, then adds the
         * view only when asked; a null parent with attachToParent true adds nothing.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflater.inflate(R.layout.activity_feed_main, parent, false).also { if (attachToParent) parent?.addView(it) })

        /**
         * Throws ClassCastException if root is not a SwipeRefreshLayout, and NullPointerException
         * if no cardList view is found under it.
         */
        fun bind(root: View) = ActivityFeedMainBinding(
            root as SwipeRefreshLayout,
            root,
            root.findViewById(R.id.cardList)!!,
        )
    }
}
