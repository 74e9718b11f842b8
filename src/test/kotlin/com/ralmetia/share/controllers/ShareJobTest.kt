package com.ralmetia.share.controllers

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import app.startup.AppTestRunner
import app.startup.JobTest
import app.startup.Screens
import backend.str
import com.ralmetia.contacts.controllers.HomeActivity
import com.ralmetia.contacts.controllers.TabbedContactsActivity
import com.ralmetia.loans.client.R
import com.ralmetia.snui.widget.SNUISearchDropdown
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Issue 11: a loan officer shares the app from the contacts screen with a new borrower by email;
 * the server gets the new prospect and sends the invitation.
 */
@RunWith(AppTestRunner::class)
class ShareJobTest : JobTest() {
    @Before
    fun turnUnifiedShareOn() {
        // The officer's company uses the unified share flow (a feature setting the app syncs on start).
        val features = backend.store.all("settings").single()["feature_setting"] as JsonObject
        backend.store.update("settings", mapOf("feature_setting" to JsonObject(features + ("unified_share_flow_enabled" to JsonPrimitive(true))))) { true }
    }

    @Test
    fun officerSharesTheAppWithANewBorrowerByEmail() {
        Screens.signIn("officer@example.com", "password2")
        Screens.startLauncher()
        val contacts = Screens.start(Intent(app, TabbedContactsActivity::class.java))

        contacts.findViewById<View>(R.id.add_new_contact_button).performClick()
        shareByEmail(Screens.next(contacts)!!)

        val prospect = backend.store.findBy("prospects", "email", "kim.park@example.com")!!
        assertEquals(listOf("Kim", "Park", "officer@example.com"), listOf(prospect.str("first_name"), prospect.str("last_name"), prospect.str("owner_email")))
        assertEquals(listOf("kim.park@example.com"), backend.store.all("sent_emails").map { it.str("email") })
    }

    /** Issue 23: a partner shares the app from their home: a new prospect, and the email goes out as the partner's. */
    @Test
    fun partnerSharesTheAppFromHome() {
        Screens.signIn("partner@example.com", "password7")
        Screens.startLauncher()
        val home = Screens.start(Intent(app, HomeActivity::class.java))
        Screens.tap(home, "Share this app")
        shareByEmail(Screens.next(home)!!)

        assertNotNull(backend.store.findBy("prospects", "email", "kim.park@example.com"))
        assertEquals(listOf("SHARE_APP_FROM_PARTNER partner-8001 kim.park@example.com"), backend.store.all("sent_emails").map { "${it.str("email_type")} ${it.str("partner_guid")} ${it.str("email")}" })
    }

    private fun shareByEmail(share: Activity) {
        assertEquals(UnifiedShareFlowActivity::class.java, share.javaClass)
        // The officer types the borrower's name and email and leaves the email field: its focus-loss
        // handler checks the email and enables Share (Robolectric's unmeasured fields take no real focus).
        fun field(hint: Int) = Screens.views(share.window.decorView).filterIsInstance<SNUISearchDropdown>().first { it.hint == share.getString(hint) }
        field(R.string.unified_share_flow_name).text = "Kim Park"
        val email = field(R.string.unified_share_flow_email).apply { text = "kim.park@example.com" }
        Screens.views(email).filterIsInstance<EditText>().single().let { it.onFocusChangeListener.onFocusChange(it, false) }
        Screens.views(share.window.decorView).filterIsInstance<Button>().first { it.isShown && it.isEnabled && it.text == share.getString(R.string.share_app_button) }.performClick()
        Screens.settle()
    }
}
