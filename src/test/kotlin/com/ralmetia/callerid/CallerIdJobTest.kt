package com.ralmetia.callerid

import android.content.Intent
import android.net.Uri
import android.provider.ContactsContract
import android.widget.CompoundButton
import app.startup.AppTestRunner
import app.startup.JobTest
import app.startup.Screens
import com.ralmetia.auth.controllers.AppSettingsActivity
import com.ralmetia.contacts.controllers.TabbedContactsActivity
import com.ralmetia.loans.client.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/**
 * The phone app's lookup of an incoming number (the app's contact directory) names the
 * contact the app keeps for it, until the officer turns Caller ID off in the account settings.
 */
@RunWith(AppTestRunner::class)
class CallerIdJobTest : JobTest() {
    /** The phone app's lookup of [number]; the system calls a provider on a binder thread, not the main one. */
    private fun lookUp(number: String): String? = Executors.newSingleThreadExecutor().submit(Callable {
        app.contentResolver.query(
            Uri.parse("content://com.ralmetia.loans.client.sn_caller_id.s__43354/phone_lookup/$number"),
            arrayOf(ContactsContract.PhoneLookup.DISPLAY_NAME), null, null, null
        )?.use { if (it.moveToFirst()) it.getString(0) else "" }
    }).get()

    @Test
    fun anIncomingNumberIsNamedUntilCallerIdIsTurnedOff() {
        Screens.signIn("officer@example.com", "password2")
        // The officer's contacts page in from the server (as the contacts screen shows them).
        Screens.start(Intent(app, TabbedContactsActivity::class.java))
        Screens.settleUntil(12) { lookUp("312-555-0111") == "Pat Morgan" }
        assertEquals("Pat Morgan", lookUp("312-555-0111"))
        assertEquals("", lookUp("312-555-0199"))
        // A caller whose number the phone library can't read (a carrier's "Unknown") gets no name.
        assertEquals("", lookUp("Unknown"))

        val settings = Screens.start(Intent(app, AppSettingsActivity::class.java))
        val callerId = settings.findViewById<CompoundButton>(R.id.app_settings_caller_id_toggle)
        assertTrue(callerId.isChecked)
        callerId.performClick()
        assertFalse(callerId.isChecked)
        assertNull(lookUp("312-555-0111"))
    }
}
