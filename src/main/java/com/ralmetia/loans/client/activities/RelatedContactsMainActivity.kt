/*
 * Shows a loan's related contacts in a ViewPager with one page per ContactFilter in contactTypes,
 * and passes the intent's "LOAN_GUID" to RelatedContactsPagerAdapter. With a single filter the tab
 * bar is hidden and only the pager is used. With more filters, setupTabs installs custom tab views
 * from the adapter and a listener that calls updateTabStyles on each selection change.
 * updateTabStyles uses the same drawables and colors as LoanListViewPagerAdapter.createTabView, so
 * both tab bars look alike. contactTypes is set to PARTNERS alone here, so the tab branch is
 * skipped.
 */
package com.ralmetia.loans.client.activities

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.viewpager.widget.ViewPager
import app.contacts.profile.ContactFilter
import app.di.ScreenVisitor
import app.drawing.hide
import app.drawing.show
import app.graphql.ViewIds
import com.google.android.material.tabs.TabLayout
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.AppResources.R
import com.ralmetia.loans.client.controllers.RelatedContactsPagerAdapter

class RelatedContactsMainActivity : SNAppCompatActivity() {

    /**
     * Starts empty and is assigned in onCreate before the tab bar and adapter are configured.
     */
    private var contactTypes: List<ContactFilter> = listOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.fadein, R.anim.fadeout)
        setContentView(R.layout.related_contacts_tabbed_fragment)
        createChatHelper()
            .setTitle(getString(R.string.related_contacts_page_title))
            .setBackListener { onBackPressed() }
            .bind()
        contactTypes = listOf(ContactFilter.PARTNERS)
        // The tab bar is only shown when there is more than one contact type
        if (contactTypes.size == 1) {
            hide(findViewById<FrameLayout>(ViewIds.tab_bar_container))
        } else {
            show(findViewById<FrameLayout>(ViewIds.tab_bar_container))
            setupTabs()
        }
        // getStringExtra returns null when "LOAN_GUID" is absent, and the adapter then receives
        // null.
        val adapter = RelatedContactsPagerAdapter(this, contactTypes, intent.getStringExtra("LOAN_GUID"))
        findViewById<ViewPager>(ViewIds.view_pager).also { viewPager ->
            viewPager.adapter = adapter
            // setupWithViewPager builds the tabs from the adapter's pages and keeps tab selection
            // in step with swiping.
            findViewById<TabLayout>(ViewIds.tab_layout).setupWithViewPager(viewPager)
        }
    }

    override fun initData(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    private fun setupTabs() {
        // Selecting and unselecting each trigger a full restyle; reselecting changes nothing, so
        // it is left empty.
        findViewById<TabLayout>(ViewIds.tab_layout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {}
            override fun onTabSelected(tab: TabLayout.Tab?) {
                updateTabStyles()
            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                updateTabStyles()
            }
        })
        // Gives each contact type's tab a custom view from the adapter, marked selected if it
        // matches the tab layout's current position.
        contactTypes.indices.forEach { index ->
            val selected = findViewById<TabLayout>(ViewIds.tab_layout).selectedTabPosition == index
            findViewById<TabLayout>(ViewIds.tab_layout).getTabAt(index)?.setCustomView(
                (findViewById<ViewPager>(ViewIds.view_pager).adapter as RelatedContactsPagerAdapter).buildTabView(index, selected)
            )
        }
    }

    /**
     * Restyles every tab rather than only the two that changed, so all tabs reflect the current
     * selection.
     */
    fun updateTabStyles() {
        val selectedPosition = findViewById<TabLayout>(ViewIds.tab_layout).selectedTabPosition
        for (i in 0 until findViewById<TabLayout>(ViewIds.tab_layout).tabCount) {
            // Tabs without a custom view give null here and are skipped through the safe calls
            // below.
            val tab = findViewById<TabLayout>(ViewIds.tab_layout).getTabAt(i)?.customView
            val newBackground = ContextCompat.getDrawable(
                applicationContext,
                if (i == selectedPosition) R.drawable.sn_people_tab_selected
                else R.drawable.sn_people_tab_pill
            )

            tab?.background = newBackground

            val textView = tab?.findViewById<TextView>(R.id.tabTitle)
            // With tab 1 selected in a three-tab bar, tab 1 gets the opaque theme color and the
            // selected drawable, and tabs 0 and 2 get the primary color and the pill drawable.
            val textColor = if (i == selectedPosition) LoanListViewPagerAdapter.resolveColor(resources, R.color.theme_color)
            else ResourcesCompat.getColor(resources, R.color.sn_color_primary, null)
            textView?.setTextColor(textColor)
        }
    }
}
