/*
 * Binds the loan list layout, whose root is the SNFilterDrawer and so serves as both rootView and
 * drawerLayout. bind resolves the page, tab and pager views directly. It wraps the toolbar and the
 * search box in nested bindings, each of which searches only its own subtree. inflate builds the
 * tree and bind reads it once, so the fields stay fixed afterwards.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ComposeView
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.ralmetia.loans.client.R
import com.ralmetia.loans.client.views.SNFilterDrawer

/**
 * View binding of activity_loan_list.xml, LoanListActivity's layout: the filter drawer around the
 * page (toolbar with the filter button, search field, source tabs, pager) and the bottom navigation.
 */
class ActivityLoanListBinding private constructor(
    private val rootView: SNFilterDrawer,
    val drawerLayout: SNFilterDrawer,
    val pageLayout: LinearLayout,
    val topToolbar: TopToolbar,
    val snTabbedSearchView: TabbedSearchView,
    val tabLayout: TabLayout,
    val viewPager: ViewPager,
    val composeView: ComposeView,
) : ViewBinding {
    override fun getRoot(): SNFilterDrawer = rootView

    /** The toolbar, with the filter button and the badge counting the active filters. */
    class TopToolbar(private val rootView: Toolbar) : ViewBinding {
        /**
         * Both children are found inside the toolbar rather than the whole page, so they must sit
         * within the view whose id is toolbar. If either is missing, TopToolbar throws while it is
         * built.
         */
        val toolbarFilterButton: ImageButton = rootView.findViewById(R.id.toolbar_filter_button)!!
        val filterNotificationCount: TextView = rootView.findViewById(R.id.filter_notification_count)!!
        override fun getRoot(): Toolbar = rootView
    }

    /** The search field above the tabs and its clear icon. */
    class TabbedSearchView(private val rootView: LinearLayout) : ViewBinding {
        val snSearchTextView: EditText = rootView.findViewById(R.id.sn_search_text_view)!!
        val snClearIcon: ImageView = rootView.findViewById(R.id.sn_clear_icon)!!
        override fun getRoot(): LinearLayout = rootView
    }

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflater.inflate(R.layout.activity_loan_list, parent, false).also { if (attachToParent) parent?.addView(it) })

        /**
         * The same SNFilterDrawer is passed twice, once as the binding's root and once as
         * drawerLayout.
         */
        fun bind(root: View) = ActivityLoanListBinding(
            root as SNFilterDrawer,
            root,
            root.findViewById(R.id.page_layout)!!,
            TopToolbar(root.findViewById(R.id.toolbar)!!),
            TabbedSearchView(root.findViewById(R.id.sn_tabbed_search_view)!!),
            root.findViewById(R.id.tab_layout)!!,
            root.findViewById(R.id.view_pager)!!,
            root.findViewById(R.id.compose_view)!!,
        )
    }
}
