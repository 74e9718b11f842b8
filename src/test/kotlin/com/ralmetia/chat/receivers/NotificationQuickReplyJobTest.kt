package com.ralmetia.chat.receivers

import android.app.Notification
import android.app.NotificationManager
import android.app.RemoteInput
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.startup.AppTestRunner
import app.startup.JobTest
import app.startup.Screens
import backend.ChatSocket
import backend.str
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** A chat message arrives while the borrower is elsewhere in the app; they answer from the notification. */
@RunWith(AppTestRunner::class)
class NotificationQuickReplyJobTest : JobTest() {
    @Test
    fun borrowerRepliesFromTheChatNotification() {
        Screens.signIn("borrower@example.com", "password1")
        // Opening the app, signed in, connects chat before the home screen shows.
        val launcher = Screens.startLauncher()
        Screens.settleUntil(12) { Screens.next(launcher) != null }
        Screens.settleUntil(12) { ChatSocket.connected("user-borrower-1") }

        // The loan officer writes in the borrower's channel: the server hands it to the borrower's socket.
        val officer = backend.store.findBy("users", "guid", "user-officer-1")!!
        val message = backend.store.insert("chat_messages", buildJsonObject {
            put("guid", "message-3"); put("channel_guid", "channel-1"); put("message", "Can you sign the disclosures today?")
            put("from_guid", "user-officer-1"); put("createdAt", "2026-01-06T09:00:00Z")
        })
        ChatSocket.deliver(message, officer, listOf("user-borrower-1", "user-officer-1"))
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        fun chatNotification(): Notification? = shadowOf(manager).allNotifications.firstOrNull { n -> n.actions.orEmpty().any { it.remoteInputs != null } }
        Screens.settleUntil { chatNotification() != null }
        val notification = chatNotification()
        assertNotNull("no chat notification among ${shadowOf(manager).allNotifications}", notification)
        val reply = notification!!.actions.first { it.remoteInputs != null }

        // The reply typed into the notification reaches the channel on the server.
        val results = Intent().also { RemoteInput.addResultsToIntent(reply.remoteInputs, it, Bundle().apply { putCharSequence("reply", "Yes, this afternoon.") }) }
        reply.actionIntent.send(app, 0, results)
        Screens.settleUntil { backend.store.all("chat_messages").last().str("message") == "Yes, this afternoon." }
        val sent = backend.store.all("chat_messages").last()
        assertEquals(listOf("channel-1", "Yes, this afternoon.", "user-borrower-1"), listOf(sent.str("channel_guid"), sent.str("message"), sent.str("from_guid")))
    }
}
