package com.ralmetia.messages

import android.content.Intent
import android.widget.ImageView
import app.startup.AppTestRunner
import app.startup.JobTest
import app.startup.Screens
import com.ralmetia.loans.client.R
import com.ralmetia.messages.controllers.MessagesActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The inbox: a signed-in borrower opens MessagesActivity and sees their push messages from the server. */
@RunWith(AppTestRunner::class)
class MessagesJobTest : JobTest() {
    @Test
    fun signedInBorrowerSeesTheirMessagesNewestFirst() {
        Screens.signIn("borrower@example.com", "password1")

        val inbox = Screens.start(Intent(app, MessagesActivity::class.java))
        // The messages come from the server (a paged list): waited for, each card with its body.
        Screens.settleUntil { Screens.texts(inbox).containsAll(listOf("Documents requested", "Appraisal scheduled", "From Sam Officer Your loan officer asked for your latest pay stub.")) }
        val texts = Screens.texts(inbox)
        // The borrower's two records (stubs/backend/seed.json push_messages), newest first; not the officer's.
        assertEquals(listOf("Documents requested", "Appraisal scheduled"),
            texts.filter { it in setOf("Documents requested", "Appraisal scheduled", "New borrower sign-up") })
        // The body, stored encrypted and decrypted for its card, under its sender.
        assertTrue(texts.toString(), "From Sam Officer Your loan officer asked for your latest pay stub." in texts)
        // The card's title heads its message.
        assertTrue(texts.toString(), texts.indexOf("Documents requested") < texts.indexOf("From Sam Officer Your loan officer asked for your latest pay stub."))
        // A message with an action (each of hers) shows its indicator, an image with room of its own.
        val indicators = Screens.views(inbox.window.decorView).filter { it.id == R.id.message_action_indicator && it.isShown }.map { it as ImageView }
        assertTrue(indicators.isNotEmpty() && indicators.all { it.drawable != null && it.width > 0 && it.height > 0 })
    }
}
