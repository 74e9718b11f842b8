/*
 * Exposes the register tab layout's two banners, message text and ComposeView as typed fields.
 * inflate inflates the layout, adds it to parent when asked, and hands the new root to bind, which
 * looks up each child once.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.viewbinding.ViewBinding
import com.ralmetia.loans.client.R

/** View binding of fragment_register_tab.xml, the layout of the register and sign-in tabs. */
class RegisterTabBinding private constructor(
    private val rootView: LinearLayout,
    val infoBanner: View,
    val errorBanner: View,
    val messageText: TextView,
    val composeView: ComposeView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * The also block adds the root before bind runs. With a null parent the safe call skips
         * addView, so attachToParent then has no effect.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflater.inflate(R.layout.fragment_register_tab, parent, false).also { if (attachToParent) parent?.addView(it) })

        fun bind(root: View) = RegisterTabBinding(
            root as LinearLayout,
            root.findViewById<View>(R.id.infoBanner)!!,
            root.findViewById<View>(R.id.errorBanner)!!,
            root.findViewById<TextView>(R.id.messageText)!!,
            root.findViewById<ComposeView>(R.id.composeView)!!,
        )
    }
}
