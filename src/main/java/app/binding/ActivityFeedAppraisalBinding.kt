/*
 * Binds the appraisal feed layout: bind casts the root to FrameLayout and finds the event list and
 * progress bar by id, throwing when either is missing.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.ralmetia.loans.client.R

/** View binding of activity_feed_appraisal.xml, an appraisal's history in the activity feed: its events and the next page's progress. */
class ActivityFeedAppraisalBinding private constructor(
    private val rootView: FrameLayout,
    val recyclerView: RecyclerView,
    val progress: ProgressBar,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        /**
         * Inflates unattached, then adds to parent only when attachToParent is set and parent is
         * non-null.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflater.inflate(R.layout.activity_feed_appraisal, parent, false).also { if (attachToParent) parent?.addView(it) })

        /**
         * A missing id throws NullPointerException from !!, and a root that isn't a FrameLayout
         * throws ClassCastException.
         */
        fun bind(root: View) = ActivityFeedAppraisalBinding(
            root as FrameLayout,
            root.findViewById(R.id.recyclerView)!!,
            root.findViewById(R.id.progress)!!,
        )
    }
}
