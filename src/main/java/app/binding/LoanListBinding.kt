/*
 * Gives typed access to the swipe container, recycler list and progress bar of a loan_list tree.
 * inflate binds first and attaches afterwards; bind casts the root to FrameLayout and looks up
 * each child by id.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.ralmetia.loans.client.R

/** View binding of loan_list.xml, one page of LoanListActivity: the pull-to-refresh list and its loading indicator. */
class LoanListBinding private constructor(
    private val rootView: FrameLayout,
    val swipeContainer: SwipeRefreshLayout,
    val loanList: RecyclerView,
    val loadingIndicator: ProgressBar,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        /**
         * With attachToParent true but no parent, parent?. skips the attach and the root is
         * returned detached.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflater.inflate(R.layout.loan_list, parent, false)).also { if (attachToParent) parent?.addView(it.root) }

        /**
         * Each !! turns a missing id into a NullPointerException that does not name the id. The
         * view type comes from the constructor parameter, so a wrong type throws
         * ClassCastException.
         */
        fun bind(root: View) = LoanListBinding(
            root as FrameLayout,
            root.findViewById(R.id.swipe_container)!!,
            root.findViewById(R.id.loan_list)!!,
            root.findViewById(R.id.loading_indicator)!!,
        )
    }
}
