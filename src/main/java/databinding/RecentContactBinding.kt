/*
 * Wraps the recent-contact row layout. bind pulls the avatar ImageView and the label TextView out
 * of a LinearLayout root, and inflate creates that root before binding it.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.ralmetia.loans.client.R

/** View binding of snui_recent_contact.xml. */
class RecentContactBinding private constructor(
    private val rootView: LinearLayout,
    val avatar: ImageView,
    val labelText: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): RecentContactBinding {
            // attachToRoot stays false so the call returns this layout's own root, not parent.
            // Parent only supplies layout params, and the addView below does the attaching.
            val root = inflater.inflate(R.layout.snui_recent_contact, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        fun bind(root: View) = RecentContactBinding(
            root as LinearLayout,
            root.findViewById<ImageView>(R.id.avatar)!!,
            root.findViewById<TextView>(R.id.labelText)!!,
        )
    }
}
