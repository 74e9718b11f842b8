/*
 * Binds the dialog layout: a FrameLayout root around the card, which holds the title, a divider,
 * the message and a button bar with positive and negative buttons. inflate builds the tree
 * detached, and bind resolves each view once.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.ralmetia.loans.client.R

/** View binding of snui_dialog.xml, the layout of SNUIDialog. */
class DialogBinding private constructor(
    private val rootView: FrameLayout,
    val dialogCard: LinearLayout,
    val title: TextView,
    val divider: View,
    val message: TextView,
    val buttonBar: LinearLayout,
    val positive: Button,
    val negative: Button,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflater.inflate(R.layout.snui_dialog, parent, false).also { if (attachToParent) parent?.addView(it) })

        /**
         * Every lookup names its type and ends in !!. A layout missing any of these seven ids, or
         * with a root other than a FrameLayout, therefore fails here.
         */
        fun bind(root: View) = DialogBinding(
            root as FrameLayout,
            root.findViewById<LinearLayout>(R.id.dialogCard)!!,
            root.findViewById<TextView>(R.id.title)!!,
            root.findViewById<View>(R.id.divider)!!,
            root.findViewById<TextView>(R.id.message)!!,
            root.findViewById<LinearLayout>(R.id.buttonBar)!!,
            root.findViewById<Button>(R.id.positive)!!,
            root.findViewById<Button>(R.id.negative)!!,
        )
    }
}
