/*
 * Binds the activity_feed_onboarding_card layout, keeping its root, title text, dismiss view and
 * item container. inflate creates the view and passes it to bind, which casts the root and fetches
 * each child.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.ralmetia.loans.client.R

/** View binding of activity_feed_onboarding_card.xml: the greeting, its dismiss button and the help items. */
class AuthField private constructor(
    private val rootView: LinearLayout,
    val title: TextView,
    val dismissButton: View,
    val itemContainer: LinearLayout,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): AuthField {
            val root = inflater.inflate(R.layout.activity_feed_onboarding_card, parent, false)
            // A null parent with attachToParent true is skipped here rather than failing.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * A root that is not a LinearLayout throws ClassCastException. Each absent id throws
         * NullPointerException through !!, checked in argument order.
         */
        fun bind(root: View) = AuthField(
            root as LinearLayout,
            root.findViewById(R.id.title)!!,
            root.findViewById(R.id.dismissButton)!!,
            root.findViewById(R.id.itemContainer)!!,
        )
    }
}
