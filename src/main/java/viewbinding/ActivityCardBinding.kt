/*
 * Binds the views of an inflated activity card layout to typed fields once, so callers reach them
 * without lookups. inflate builds the view tree and hands it to bind, which casts the root and
 * finds each child by id. The root frame is also the activityCard field.
 */
package viewbinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.ralmetia.loans.client.R
import shimmer.SkeletonHolder

/** View binding of activity_card.xml, the body of an activity feed card, with its loading placeholder. */
class ActivityCardBinding private constructor(
    private val rootView: FrameLayout,
    val activityCard: FrameLayout,
    val content: LinearLayout,
    val icon: ImageView,
    val title: TextView,
    val subtitle: TextView,
    val date: TextView,
    val cardActionGroup: LinearLayout,
    val skeleton: Skeleton,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    /** The included activity_card_skeleton.xml. */
    class Skeleton(val root: SkeletonHolder)

    companion object {
        /**
         * The inflater is always told not to attach, but parent still gives the root its layout
         * params. The root is added by hand only when asked and parent isn't null.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ActivityCardBinding {
            val root = inflater.inflate(R.layout.activity_card, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * A root that isn't a FrameLayout fails the cast, and any id missing from the tree fails
         * its !! with a NullPointerException.
         */
        fun bind(root: View) = ActivityCardBinding(
            root as FrameLayout,
            root,
            root.findViewById(R.id.content)!!,
            root.findViewById(R.id.icon)!!,
            root.findViewById(R.id.title)!!,
            root.findViewById(R.id.subtitle)!!,
            root.findViewById(R.id.date)!!,
            root.findViewById(R.id.cardActionGroup)!!,
            Skeleton(root.findViewById(R.id.skeleton)!!),
        )
    }
}
