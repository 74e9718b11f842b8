/*
 * Binds the feed settings layout; its root SwipeRefreshLayout serves as both the root and
 * swipeRefresh, and settingsContainer is looked up under it.
 */
package binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.ralmetia.loans.client.R

/** View binding of activity_feed_settings.xml, the activity feed's settings page. */
class ActivityFeedSettingsBinding private constructor(
    private val rootView: SwipeRefreshLayout,
    val swipeRefresh: SwipeRefreshLayout,
    val settingsContainer: LinearLayout,
) : ViewBinding {
    override fun getRoot(): SwipeRefreshLayout = rootView

    companion object {
        /**
         * The view is inflated with parent only for layout params and attached afterwards, so
         * attachToParent with no parent leaves it detached.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflater.inflate(R.layout.activity_feed_settings, parent, false).also { if (attachToParent) parent?.addView(it) })

        /**
         * A root of another type fails the cast, and an absent settingsContainer id fails the !!
         * with NullPointerException.
         */
        fun bind(root: View) = ActivityFeedSettingsBinding(
            root as SwipeRefreshLayout,
            root,
            root.findViewById(R.id.settingsContainer)!!,
        )
    }
}
