/*
 * Binds the document portal layout, whose root may or may not be a drawer. The toolbar is bound
 * through DashboardToolbarBinding, and the compose bottom bar is found by id.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.viewbinding.ViewBinding
import com.ralmetia.core.views.SNDrawerLayout
import com.ralmetia.loans.client.R

/** View binding of document_portal.xml, the layout of ValvoRioActivity; drawerLayout is null in a layout without a drawer. */
class DocumentPortalBinding private constructor(
    private val rootView: View,
    val drawerLayout: SNDrawerLayout?,
    val toolbar: DashboardToolbarBinding,
    val bottomBarInclude: ComposeView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflater.inflate(R.layout.document_portal, parent, false).also { if (attachToParent) parent?.addView(it) })

        /**
         * as? yields null rather than throwing when the root is not an SNDrawerLayout, so callers
         * must handle a null drawerLayout. The toolbar and bottom bar are still required.
         */
        fun bind(root: View) = DocumentPortalBinding(
            root,
            root as? SNDrawerLayout,
            DashboardToolbarBinding.bind(root.findViewById(R.id.toolbar)!!),
            root.findViewById(R.id.bottom_bar_include)!!,
        )
    }
}
