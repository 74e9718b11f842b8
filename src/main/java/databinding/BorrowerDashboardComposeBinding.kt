/*
 * Binds the compose dashboard layout: a FrameLayout root holding a ComposeView and a FrameLayout
 * found by the dashboard_compose_fragment id, both resolved once in bind.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.viewbinding.ViewBinding
import com.ralmetia.loans.client.R

/** View binding of borrower_dashboard_compose.xml, the layout of TalreDorComposeActivity. */
class BorrowerDashboardComposeBinding private constructor(
    private val rootView: FrameLayout,
    val composeView: ComposeView,
    val dashboardComposeFragment: FrameLayout,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflater.inflate(R.layout.borrower_dashboard_compose, parent, false).also { if (attachToParent) parent?.addView(it) })

        /**
         * Throws ClassCastException if the root is not a FrameLayout and NullPointerException if
         * either id is absent, so a layout edit that drops one of these views fails here rather
         * than later.
         */
        fun bind(root: View) = BorrowerDashboardComposeBinding(
            root as FrameLayout,
            root.findViewById(R.id.compose_view)!!,
            root.findViewById(R.id.dashboard_compose_fragment)!!,
        )
    }
}
