/*
 * Feeds the related-contacts pager one RelatedContactsFragment per ContactFilter, each for the
 * same loan guid, and builds its custom tab views. Count, titles and fragments all index
 * contactTypes, so page n is always contactTypes[n]. Only the visible page's fragment is resumed.
 * A tab view has its selected look fixed when it is built, so a tab has to be rebuilt when the
 * selection changes.
 */
package com.ralmetia.loans.client.controllers

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import app.contacts.profile.ContactFilter
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.AppResources.R
import com.ralmetia.loans.client.activities.LoanListViewPagerAdapter
import com.ralmetia.loans.client.fragments.RelatedContactsFragment

/**
 * The pages of RelatedContactsMainActivity: one list of the loan's related contacts per contact
 * type, with tabs styled as the loan list's.
 */
class RelatedContactsPagerAdapter(
    private val activity: SNAppCompatActivity,
    private val contactTypes: List<ContactFilter>,
    private val loanGuid: String?
) : FragmentPagerAdapter(activity.supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount() = contactTypes.size

    /**
     * FragmentPagerAdapter calls this only for a page whose fragment it has not added yet.
     */
    override fun getItem(position: Int): Fragment =
        RelatedContactsFragment.newInstance(contactTypes[position], loanGuid)

    override fun getPageTitle(position: Int): CharSequence = activity.getString(contactTypes[position].label)

    fun buildTabView(position: Int, selected: Boolean): View {
        // Inflated without a parent, so the tab takes its size from whatever container adds it.
        val view = LayoutInflater.from(activity).inflate(R.layout.people_page_tab, null)
        view.findViewById<TextView>(R.id.tabTitle).apply {
            text = getPageTitle(position)
            // A selected tab uses the theme color resolved through LoanListViewPagerAdapter; an
            // unselected one uses the primary color.
            setTextColor(
                if (selected) LoanListViewPagerAdapter.resolveColor(activity.resources, R.color.theme_color)
                else ResourcesCompat.getColor(activity.resources, R.color.sn_color_primary, null)
            )
        }
        // The filled drawable marks the selected tab; the others get the pill outline.
        view.findViewById<ConstraintLayout>(R.id.tabContainer).background = ContextCompat.getDrawable(
            activity.applicationContext,
            if (selected) R.drawable.sn_people_tab_selected else R.drawable.sn_people_tab_pill
        )
        return view
    }
}
