package com.ralmetia.messages

import android.content.Intent
import android.widget.TextView
import androidx.browser.customtabs.CustomTabsService
import app.startup.AppTestRunner
import app.startup.Screens
import backend.Backend
import com.ralmetia.messages.controllers.MessagesActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild

/** The inbox (issue 8/14): a signed-in borrower opens MessagesActivity and sees their push messages from the server. */
@RunWith(AppTestRunner::class)
class MessagesJobTest {
    @Test
    fun signedInBorrowerSeesTheirMessagesNewestFirst() {
        val backend = Backend.start()
        try {
            Screens.useBackendStandIn()
            // This host has no Chrome: binding its Custom Tabs service fails, as on a phone without it.
            shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION)
            // Nor Conceal's native library (its .so files are built for Android's ABIs only): the case the app
            // already serves for the emulator ("ranchu"), where CipherProvider passes bodies through.
            ShadowBuild.setHardware("ranchu")
            Screens.signIn("borrower@example.com", "password1")

            val activity = Screens.start(Intent(RuntimeEnvironment.getApplication(), MessagesActivity::class.java))

            val texts = Screens.views(activity.window.decorView).filterIsInstance<TextView>()
                .filter { it.isShown }.map { it.text.toString() }
            // The borrower's two records (stubs/backend/seed.json push_messages), newest first; not the officer's.
            assertEquals(listOf("Documents requested", "Appraisal scheduled"),
                texts.filter { it in setOf("Documents requested", "Appraisal scheduled", "New borrower sign-up") })
            // The body, stored encrypted and decrypted for its card, under its sender.
            assertTrue(texts.toString(), "From Sam Officer Your loan officer asked for your latest pay stub." in texts)
        } finally {
            backend.stop()
        }
    }
}
