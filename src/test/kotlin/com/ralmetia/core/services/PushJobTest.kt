/*
 * Every test signs in as the borrower first, then builds the service with Robolectric and calls
 * its callbacks directly, as Firebase would. The three push tests share pushAndTap: it delivers a
 * data map, waits for the notification with the given title, fires that notification's content
 * intent and returns the activity intent it started. The token test checks the backend store
 * instead of the screen.
 */
package com.ralmetia.core.services

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import app.startup.AppTestRunner
import app.startup.JobTest
import app.startup.Screens
import backend.str
import com.google.firebase.messaging.RemoteMessage
import com.ralmetia.chat.controllers.ChatActivityStandalone
import com.ralmetia.loans.client.activities.NewMyLoanActivity
import com.ralmetia.messages.controllers.MessagesActivity
import app.loan.Loan
import app.loan.LoanType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Push notifications: the app's FirebaseMessagingService as Firebase hands it a push or a new device token. */
@RunWith(AppTestRunner::class)
class PushJobTest : JobTest() {
    @Before
    fun signIn() {
        Screens.signIn("borrower@example.com", "password1")
    }

    /** Hands [data] to the service as Firebase would, then taps the notification titled [title]: what it starts. */
    private fun pushAndTap(data: Map<String, String>, title: String): Intent {
        // create() runs the service's onCreate, so the service is set up before any message
        // reaches it.
        val service = Robolectric.buildService(FirebaseMessagingService::class.java).create().get()
        // Only the data map is set on the message; the service reads everything it needs from
        // there.
        service.onMessageReceived(RemoteMessage.Builder("x").setData(data).build())
        // The notification is posted once the server's answer (the profile, a chat's sender) came.
        fun posted() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        // The wait has a bound. If the notification never comes, the lookup below fails and lists
        // the titles that were posted.
        Screens.settleUntil(12) { posted().any { it.extras.getCharSequence(NotificationCompat.EXTRA_TITLE)?.toString() == title } }
        val posted = posted()
        // singleOrNull also fails when two notifications share the title, so a duplicate post
        // counts as an error.
        val shown = posted.singleOrNull { it.extras.getCharSequence(NotificationCompat.EXTRA_TITLE)?.toString() == title }
            ?: throw AssertionError("no notification '$title' among ${posted.map { it.extras.getCharSequence(NotificationCompat.EXTRA_TITLE) }}")
        // Sending the PendingIntent stands in for the user's tap. settle then lets the start go
        // through before it is read.
        shown.contentIntent.send()
        Screens.settle()
        // Robolectric returns and removes the next started intent, or null if nothing was started.
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun aMessagePushOpensTheMessages() {
        // This push has no cmd, only a title and msg. It opens the messages screen, with FROM_PUSH
        // set.
        val opens = pushAndTap(mapOf("title" to "Documents requested", "msg" to "Please upload your pay stub."), "Documents requested")
        assertEquals(MessagesActivity::class.java.name, opens.component?.className)
        assertTrue(opens.getBooleanExtra("FROM_PUSH", false))
    }

    @Test
    fun aDocumentRequestOpensTheBorrowersLoan() {
        val opens = pushAndTap(mapOf("cmd" to "view_documents", "loan_guid" to "loan-1", "title" to "Upload your W-2"), "Upload your W-2")
        assertEquals(NewMyLoanActivity::class.java.name, opens.component?.className)
        // The loan_guid from the data arrives as a LOAN-type Loan in the borrower_context extra.
        assertEquals(Loan(LoanType.LOAN, "loan-1"), opens.getParcelableExtra<Loan>("borrower_context"))
    }

    @Test
    fun aChatPushOpensItsChannel() {
        // The data has no title. The notification's title is the sender's name, found from
        // from_user_guid, so the test looks for "Sam Lee".
        val opens = pushAndTap(mapOf("cmd" to "chat_message_action", "chat_message_guid" to "message-9", "chat_channel_guid" to "channel-1",
            "from_user_guid" to "user-officer-1", "msg" to "Can you call me?"), "Sam Lee")
        assertEquals(ChatActivityStandalone::class.java.name, opens.component?.className)
        assertEquals("channel-1", opens.getStringExtra("channel_guid"))
    }

    @Test
    fun aNewTokenIsRegisteredForTheSignedInUser() {
        val service = Robolectric.buildService(FirebaseMessagingService::class.java).create().get()
        service.onNewToken("device-token-1")
        // Registering the token with the server is asynchronous, so the test waits for its row.
        Screens.settleUntil(12) { backend.store.all("push_tokens").any { it.str("device_token") == "device-token-1" } }

        val registered = backend.store.all("push_tokens").single { it.str("device_token") == "device-token-1" }
        // The token is stored under the user signed in by @Before.
        assertEquals("borrower@example.com", registered.str("user_email"))
    }
}
