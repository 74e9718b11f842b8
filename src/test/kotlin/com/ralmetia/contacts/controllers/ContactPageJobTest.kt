package com.ralmetia.contacts.controllers

import android.content.Intent
import app.startup.AppTestRunner
import app.startup.JobTest
import app.startup.Screens
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

/** A loan officer opens a contact from the contacts list and sees that contact's page. */
@RunWith(AppTestRunner::class)
class ContactPageJobTest : JobTest() {
    @Before
    fun showContactPages() {
        // The officer's company shows contacts as pages (a feature setting the app loads when it starts).
        val settings = backend.store.all("settings").single()
        val features = settings["feature_setting"] as JsonObject
        backend.store.update("settings", mapOf("feature_setting" to JsonObject(features + ("show_snui_v1_mobile_contact_pages" to JsonPrimitive(true))))) { true }
    }

    @Test
    fun officerOpensAProspectFromTheContactsList() {
        Screens.signIn("officer@example.com", "password2")
        // Opening the app, signed in: the launcher loads the company's settings before the home screen.
        Screens.startLauncher()
        val contacts = Screens.start(Intent(app, TabbedContactsActivity::class.java))

        Screens.tap(contacts, "Pat Morgan")

        val page = Screens.next(contacts)!!
        assertEquals(ContactPageActivity::class.java, page.javaClass)
        fun shown() = Screens.texts(page)
        Screens.settleUntil { "Pat Morgan" in shown() }
        assertTrue("shown: ${shown()}", "Pat Morgan" in shown() && shown().any { "pat.morgan@example.com" in it })
        // With no picture in the store, the avatar shows the prospect's initials.
        assertTrue("shown: ${shown()}", "PM" in shown())
    }
}
