/*
 * Builds one LoanListFragment per LoanListType in sources, in list order, and titles each page
 * with the view model's label for that source. The error and loading callbacks are held on the
 * adapter and copied onto each fragment only when getItem creates it, so they must be set before
 * the pager asks for pages. createTabView inflates a tab view that is styled differently when
 * selected, and resolveColor is also used by RelatedContactsMainActivity to restyle its tabs.
 */
package com.ralmetia.loans.client.activities

import android.content.res.Resources
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.loan.LoanListType
import app.loans.ui.LoansViewModel
import colors.ColorVariant
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.AppResources.R

/**
 * Pager adapter with one loan list page per source.
 */
class LoanListViewPagerAdapter(
    private val activity: SNAppCompatActivity,
    manager: FragmentManager,
    private val sources: List<LoanListType>,
    private val viewModel: LoansViewModel
) : FragmentPagerAdapter(manager, 1) {

    /**
     * Read only in getItem, so fragments created before this is set keep the earlier value.
     */
    private var errorCallback: ((Throwable?) -> Unit)? = null
    private var loadingCallback: ((Boolean) -> Unit)? = null

    override fun getCount() = sources.size

    /**
     * Creates the page for this source and passes the adapter's current callbacks to it.
     */
    override fun getItem(position: Int): Fragment = LoanListFragment.newInstance(sources[position]).also {
        it.errorHandler = errorCallback
        it.loadingCallback = loadingCallback
    }

    /**
     * Reads the label's value at call time, so createTabView gets the title as it stands when the
     * tab is built.
     */
    override fun getPageTitle(position: Int): CharSequence? = viewModel.labelFor(sources[position]).value

    fun createTabView(position: Int, selected: Boolean): android.view.View {
        // Inflated with no parent, so the caller attaches it, for example as a tab's custom view.
        val view = LayoutInflater.from(activity).inflate(R.layout.people_page_tab, null)
        view.findViewById<TextView>(R.id.tabTitle).also {
            it.text = getPageTitle(position)
            // The selected tab gets the theme color forced to full opacity; the other tabs get the
            // primary color unchanged.
            it.setTextColor(
                if (selected) resolveColor(activity.resources, R.color.theme_color)
                else ResourcesCompat.getColor(activity.resources, R.color.sn_color_primary, null)
            )
        }

        view.findViewById<ConstraintLayout>(R.id.tabContainer).also {
            it.background = ContextCompat.getDrawable(
                activity.applicationContext,
                if (selected) R.drawable.sn_people_tab_selected else R.drawable.sn_people_tab_pill
            )
        }
        return view
    }

    /**
     * Positions must be within 0 until getCount, because the list lookup throws otherwise.
     */
    fun getSource(position: Int) = sources[position]

    fun setErrorCallback(callback: ((Throwable?) -> Unit)?) {
        errorCallback = callback
    }

    fun setLoadingCallback(callback: ((Boolean) -> Unit)?) {
        loadingCallback = callback
    }

    /**
     * resolveColor sets the alpha byte to 0xff and keeps the low 24 bits, so 0x80123456 becomes
     * 0xFF123456, and toInt keeps the 32-bit ARGB value.
     */
    companion object {
        /** Resolves the color variant and forces it to be fully opaque. */
        fun resolveColor(res: Resources, colorRes: Int): Int =
            (ColorVariant(ResourcesCompat.getColor(res, colorRes, null), 1).value() or 0xff000000L).toInt()
    }
}
