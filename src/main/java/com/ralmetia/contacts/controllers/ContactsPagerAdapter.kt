/*
 * Pager adapter that gives each ContactFilter in sourceList one ContactsFragment tab, in list
 * order, and builds custom pill-styled tab views for them. Titles, fragments and count all index
 * sourceList directly, so the list's order is the tab order.
 */
package com.ralmetia.contacts.controllers

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import app.contacts.profile.ContactFilter
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.AppResources.R
import com.ralmetia.loans.client.activities.LoanListViewPagerAdapter
import com.ralmetia.share.controllers.ChooseContactActivity

class ContactsPagerAdapter(
    private val activity: SNAppCompatActivity,
    private val sourceList: List<ContactFilter>
): FragmentPagerAdapter(activity.getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
) {

    override fun getItem(position: Int): Fragment {
        val source = sourceList[position]
        // The flag is true only when the host is a ChooseContactActivity, so the fragment can tell
        // which screen it is shown in.
        return ContactsFragment.newInstance(source, activity is ChooseContactActivity)
    }

    override fun getPageTitle(position: Int): String {
        return activity.getString(sourceList[position].label)
    }

    override fun getCount(): Int = sourceList.size

    /**
     * Builds a new view on every call, and its colours are fixed at creation, so the tab must be
     * rebuilt when its selection changes. It is inflated without a parent. An activated tab gets
     * theme-colour text on the selected drawable, and any other tab gets primary-colour text on
     * the pill drawable.
     */
    fun createTabView(position: Int, activated: Boolean): View {
        val rootView = LayoutInflater.from(activity).inflate(R.layout.people_page_tab, null)
        val tabContainer = rootView.findViewById<View>(R.id.tabContainer) as ConstraintLayout
        val txtTitle: TextView = rootView.findViewById<View>(R.id.tabTitle) as TextView
        txtTitle.text = getPageTitle(position)
        val color = if (activated) {
            LoanListViewPagerAdapter.resolveColor(activity.resources, R.color.theme_color)
        }
        else ResourcesCompat.getColor(activity.resources, R.color.sn_color_primary, null)
        txtTitle.setTextColor(color)
        tabContainer.background = ResourcesCompat.getDrawable(
            activity.resources,
            if (activated) R.drawable.sn_people_tab_selected else R.drawable.sn_people_tab_pill,
            null)
        return rootView
    }
}
