package com.ralmetia.contacts

import android.app.Activity
import app.nav.BottomNavListBuilder
import app.nav.NavItem
import app.startup.AppTestRunner
import app.startup.JobTest
import app.startup.Screens
import com.ralmetia.contacts.controllers.TabbedContactsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** Issue 7: a loan officer, signed in, opens Contacts from the navigation and sees the contacts the server keeps for them. */
@RunWith(AppTestRunner::class)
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
    }
}
