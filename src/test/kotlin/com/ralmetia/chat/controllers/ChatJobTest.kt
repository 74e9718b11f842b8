package com.ralmetia.chat.controllers

import android.app.Activity
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.nav.BottomNavListBuilder
import app.nav.NavItem
import app.startup.AppTestRunner
import app.startup.JobTest
import app.startup.Screens
import backend.str
import com.ralmetia.loans.client.resources.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** A signed-in borrower opens Chat from the navigation, reads their channel from the server and sends a message. */
@RunWith(AppTestRunner::class)
class ChatJobTest : JobTest() {
    private fun shown(activity: Activity) =
        Screens.views(activity.window.decorView).filterIsInstance<TextView>().filter { it.isShown && it !is EditText }.map { it.text.toString() }

    private fun waitFor(activity: Activity, check: () -> Boolean) {
        Screens.settleUntil(done = check)
        assertTrue("shown: ${shown(activity)}", check())
    }

    @Test
    fun borrowerOpensTheirChannelAndSendsAMessage() {
        Screens.signIn("borrower@example.com", "password1")

        val hostScreen = Robolectric.buildActivity(androidx.activity.ComponentActivity::class.java).setup()
        val host = hostScreen.get()
        val navigation = BottomNavListBuilder(component.permissionChecker)
        navigation.buildList(NavItem.MyLoanItem, host)
        NavItem.ChatItem.onSelect()
        // Until chat is connected, ChatActivity goes once through the main screen, which connects it and comes back.
        var chat: Activity = host
        Screens.settleUntil(12) { Screens.next(chat)?.let { chat = it }; (chat as? ChatActivity)?.isFinishing == false }

        // The borrower's channel comes from the server; opening it shows its messages.
        waitFor(chat) { "Jane Doe, Sam Lee" in shown(chat) && "Your appraisal is scheduled for Friday." in shown(chat) }
        // Channels that come back to an emptied list, drawn before the list's changes arrive, show again.
        val channels = chat.findViewById<RecyclerView>(R.id.chat_list)
        val summaries = (channels.adapter as ChatListFragment.ChannelSummaryAdapter).currentList
        (channels.adapter as ChatListFragment.ChannelSummaryAdapter).setItems(emptyList())
        Screens.settle()
        (channels.adapter as ChatListFragment.ChannelSummaryAdapter).setItems(summaries)
        channels.measure(View.MeasureSpec.makeMeasureSpec(channels.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        channels.layout(channels.left, channels.top, channels.right, channels.top + channels.measuredHeight)
        waitFor(chat) { "Jane Doe, Sam Lee" in shown(chat) }
        Screens.tap(chat, "Jane Doe, Sam Lee")
        waitFor(chat) { listOf("Hi Sam, is there any news on the appraisal?", "Your appraisal is scheduled for Friday.").all { it in shown(chat) } }

        // A message sent from the entry reaches the server's channel and joins the list.
        chat.findViewById<EditText>(R.id.message_edit_text).setText("Friday works for me.")
        chat.findViewById<View>(R.id.send_button).performClick()
        waitFor(chat) { "Friday works for me." in shown(chat) && backend.store.all("chat_messages").size == 3 }
        val sent = backend.store.all("chat_messages").last()
        assertEquals(listOf("channel-1", "Friday works for me.", "user-borrower-1"), listOf(sent.str("channel_guid"), sent.str("message"), sent.str("from_guid")))

        // A new conversation's first message, handed to its input screen, is sent once: not again when the screen comes
        // back from the picture viewer and asks for older messages.
        val screen = chat as ChatActivity
        screen.startFragment(ChatInputFragment().withArguments("channel_guid" to "channel-1", "initial_message" to "See you then."))
        waitFor(screen) { "See you then." in shown(screen) && backend.store.all("chat_messages").size == 4 }
        screen.startFragment(ImageViewerFragment.newInstanceForUri(screen, Uri.parse("content://media/picture.png")), animate = false)
        Screens.settle()
        screen.supportFragmentManager.popBackStack()
        Screens.settle()
        screen.findViewById<RecyclerView>(R.id.message_list).scrollToPosition(0)
        Screens.settleUntil(2) { backend.store.all("chat_messages").size > 4 }
        assertEquals(4, backend.store.all("chat_messages").size)
        // Back from the viewer, a message sent from the entry is sent once.
        screen.findViewById<EditText>(R.id.message_edit_text).setText("Thanks.")
        screen.findViewById<View>(R.id.send_button).performClick()
        waitFor(screen) { "Thanks." in shown(screen) }
        Screens.settleUntil(2) { backend.store.all("chat_messages").size > 5 }
        assertEquals(5, backend.store.all("chat_messages").size)

        // Back on the host (the chat screen's bar had the shared items), its Chat opens again; after the borrower's opt-out it offers no Chat.
        hostScreen.pause().resume()
        NavItem.ChatItem.onSelect()
        assertTrue(Screens.next(host) is ChatActivity)
        component.sessionUtils.setChatOptIn(false).blockingAwait()
        navigation.buildList(NavItem.MyLoanItem, host)
        assertTrue(NavItem.ChatItem !in navigation.navItems.value)
    }
}
