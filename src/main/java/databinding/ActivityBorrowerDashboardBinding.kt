/*
 * Binds the borrower dashboard layout, whose root is itself the drawer. bind casts the root to
 * SNDrawerLayout and passes that one object as both root and drawer. It delegates the included
 * toolbar to DashboardToolbarBinding.bind and finds the compose bottom bar by id.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.viewbinding.ViewBinding
import com.ralmetia.core.views.SNDrawerLayout
import com.ralmetia.loans.client.R

/** View binding of activity_borrower_dashboard.xml, the layout of TalreDorActivity. */
class ActivityBorrowerDashboardBinding private constructor(
    private val rootView: SNDrawerLayout,
    val drawer: SNDrawerLayout,
    val toolbar: DashboardToolbarBinding,
    val bottomBarInclude: ComposeView,
) : ViewBinding {
    override fun getRoot(): SNDrawerLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflater.inflate(R.layout.activity_borrower_dashboard, parent, false).also { if (attachToParent) parent?.addView(it) })

        /**
         * The view with the toolbar id must be a LinearLayout holding the back, menu and plus
         * buttons, because DashboardToolbarBinding.bind casts it and searches inside it.
         */
        fun bind(root: View) = ActivityBorrowerDashboardBinding(
            root as SNDrawerLayout,
            root,
            DashboardToolbarBinding.bind(root.findViewById(R.id.toolbar)!!),
            root.findViewById(R.id.bottom_bar_include)!!,
        )
    }
}
