package com.ralmetia.contacts

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.FragmentActivity
import app.nav.BottomNavListBuilder
import app.nav.NavItem
import app.startup.AppTestRunner
import app.startup.JobTest
import app.startup.Screens
import backend.str
import com.ralmetia.auth.controllers.AppSettingsActivity
import com.ralmetia.contacts.controllers.ContactBottomSheet
import com.ralmetia.contacts.controllers.TabbedContactsActivity
import com.ralmetia.loans.client.R
import kotlinx.serialization.json.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** A loan officer, signed in, opens Contacts from the navigation and sees the contacts the server keeps for them. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp") // a phone's screen: the list lays out only the rows in view
class ContactsJobTest : JobTest() {
    @Test
    fun officerOpensContactsFromTheNavigationAndSeesTheirProspects() {
        Screens.signIn("officer@example.com", "password2")

        // The officer's navigation (bottom bar and side menu) has a Contacts item that opens the contacts screen.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val navigation = BottomNavListBuilder(component.permissionChecker)
        navigation.buildList(NavItem.LoansItem, host)
        assertTrue(NavItem.ContactsItem in navigation.navItems.value)
        NavItem.ContactsItem.onSelect()
        val contacts = Screens.next(host)!!
        assertEquals(TabbedContactsActivity::class.java, contacts.javaClass)

        // The list pages in from the server through the contacts cache; give it a few rounds of the main looper.
        fun shown() = Screens.texts(contacts)
        fun listsProspects() = shown().let { texts -> listOf("Pat Morgan", "Robin Chen").all { name -> texts.any { name in it } } }
        Screens.settleUntil(done = ::listsProspects)
        assertTrue("shown: ${shown()}", listsProspects())
        // The toolbar shows the side-menu button at its start and no blank button: each shown one has its icon.
        val toolbar = contacts.findViewById<View>(R.id.top_toolbar_include)
        assertEquals(0, Screens.onScreen(contacts.findViewById(R.id.sideMenuButton))!!.left)
        assertTrue(Screens.views(toolbar).filterIsInstance<ImageView>().filter { it.isShown }.all { it.drawable != null })
        // Each tab's title shows whole, on one line, and reads on its pill.
        val titles = Screens.views(contacts.findViewById(R.id.results_tab)).filterIsInstance<TextView>().filter { it.id == R.id.tabTitle }
        assertEquals(3, titles.size)
        assertTrue(titles.all { it.lineCount == 1 && it.layout.getEllipsisCount(0) == 0 })
        assertTrue(titles.all { title -> ColorUtils.calculateContrast(title.currentTextColor, ((title.parent as View).background as GradientDrawable).color!!.defaultColor) >= 3.0 })
        // The tab strip and the search field lie on the screen, above the list; the Loan Officers tab lists the company's officers.
        val list = Screens.onScreen(contacts.findViewById(R.id.results_pager))!!
        for (id in listOf(R.id.results_tab, R.id.sn_search_text_view)) assertTrue(Screens.onScreen(contacts.findViewById(id))!!.bottom <= list.top)
        Screens.settleUntil { "Chris Fox" in shown() }
        assertTrue("shown: ${shown()}", "Chris Fox" in shown())

        // A client's row opens his sheet, with his name and loan.
        Screens.tap(contacts, "Pat Reyes")
        val sheet = (contacts as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<ContactBottomSheet>().single()
        Screens.settleUntil { "Pat Reyes" in Screens.texts(sheet.dialog!!.window!!.decorView) }
        assertTrue("sheet: ${Screens.texts(sheet.dialog!!.window!!.decorView)}", "Pat Reyes" in Screens.texts(sheet.dialog!!.window!!.decorView))
        sheet.dismiss()

        // The CRM row names the officer's CRM; its sync button syncs it on the server, and the row reads synced again.
        val crm = contacts.findViewById<TextView>(R.id.crm_sync_label)
        Screens.settleUntil { crm.text.toString() == "Synced with SureFire" }
        contacts.findViewById<View>(R.id.crm_sync_button).performClick()
        assertEquals("Syncing with SureFire…", crm.text.toString())
        Screens.settleUntil { crm.text.toString() == "Synced with SureFire" }
        assertTrue(crm.text.toString(), crm.text.toString() == "Synced with SureFire" && Screens.onScreen(crm) != null)
        assertNotEquals("2026-11-30T09:00:00Z", (backend.store.findBy("users", "email", "officer@example.com")!!["crm"] as JsonObject).str("last_sync_date"))

        // The side menu opens from the screen's menu button, and its Account Settings loads the officer's own contact.
        contacts.findViewById<View>(R.id.sideMenuButton).performClick()
        Screens.tap(contacts, "Account Settings")
        val settings = Screens.next(contacts)!!
        assertEquals(AppSettingsActivity::class.java, settings.javaClass)
        assertEquals(null, ShadowToast.getTextOfLatestToast())
    }

    /** A loan officer's sheet opens while the user's profile fails to load (no loan officer for its code, none cached). */
    @Test
    fun officerOpensALoanOfficerWhileTheProfileFailsToLoad() {
        Screens.signIn("officer@example.com", "password2")
        Screens.startLauncher()
        val contacts = Screens.start(Intent(app, TabbedContactsActivity::class.java))
        Screens.settleUntil { "Chris Fox" in Screens.texts(contacts) }
        backend.store.delete("experts") { true }
        component.profileCache.clear()
        Screens.tap(contacts, "Chris Fox")
        // A load of the profile after the sheet's own: once it has failed, so has the sheet's.
        var failed = false
        component.profileRepository.loadCurrentProfile(false).subscribe({}, { failed = true })
        val sheet = (contacts as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<ContactBottomSheet>().single()
        fun shown() = Screens.texts(sheet.dialog!!.window!!.decorView)
        Screens.settleUntil { failed && "Chris Fox" in shown() }
        assertTrue("failed: $failed, sheet: ${shown()}", failed && "Chris Fox" in shown())
    }

    /** A team member's Clients are those of the loan officer he works for. */
    @Test
    fun teamMemberSeesTheClientsOfTheirOfficer() {
        Screens.signIn("team@example.com", "password92")
        Screens.startLauncher()
        val contacts = Screens.start(Intent(app, TabbedContactsActivity::class.java))
        fun shown() = Screens.texts(contacts)
        Screens.settleUntil { "Pat Reyes" in shown() }
        assertTrue("shown: ${shown()}", listOf("Pat Reyes", "Lee Moss").all { it in shown() })
    }
}
