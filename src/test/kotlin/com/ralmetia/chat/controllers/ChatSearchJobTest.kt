package com.ralmetia.chat.controllers

import android.app.Activity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.chat2.ChatSearchViewModel
import app.nav.BottomNavListBuilder
import app.nav.NavItem
import app.startup.AppTestRunner
import app.startup.JobTest
import app.startup.Screens
import backend.str
import com.ralmetia.loans.client.resources.R
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/**
 * Chat search. In the chat screen the officer starts a conversation: the contact search
 * lists the people of their loans from the server, by name; sending to the chosen one makes their
 * channel on the server and opens it, where the message goes. With nobody chosen, sending starts
 * nothing.
 */
@RunWith(AppTestRunner::class)
class ChatSearchJobTest : JobTest() {
    @Test
    fun officerSearchesAContactAndWritesToThem() {
        // The officer has chat on (their permissions), so the app connects it after sign-in.
        backend.store.update("users", mapOf("permissions" to buildJsonObject { put("hasCalculator", true); put("chatAllowed", true); put("chatEnabled", true) })) {
            it.str("email") == "officer@example.com"
        }
        Screens.signIn("officer@example.com", "password2")
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        BottomNavListBuilder(component.permissionChecker).buildList(NavItem.LoansItem, host)
        NavItem.ChatItem.onSelect()
        // Until chat is connected, ChatActivity goes once through the main screen, which connects it and comes back.
        var chat: Activity = host
        Screens.settleUntil(12) { Screens.next(chat)?.let { chat = it }; (chat as? ChatActivity)?.isFinishing == false }
        Screens.settleUntil { "Jane Doe, Sam Lee" in Screens.texts(chat) }

        chat.findViewById<View>(R.id.add_conversation).performClick()
        Screens.settleUntil { "Alex Kim" in Screens.texts(chat) }
        assertTrue("shown: ${Screens.texts(chat)}", Screens.texts(chat).containsAll(listOf("Jane Doe", "Alex Kim")))
        // Back to the list and a new conversation again: the officer carries on in the second one.
        chat.onBackPressed()
        Screens.settleUntil { chat.findViewById<View>(R.id.add_conversation)?.isShown == true }
        chat.findViewById<View>(R.id.add_conversation).performClick()
        Screens.settleUntil { "Alex Kim" in Screens.texts(chat) }
        // The add-user icon puts the typing in the contact entry.
        assertTrue(chat.findViewById<EditText>(R.id.message_edit_text).requestFocus())
        chat.findViewById<View>(R.id.add_chat_user).performClick()
        assertTrue(chat.findViewById<EditText>(R.id.contact_entry).hasFocus())
        // Contacts that come back to an emptied list, drawn before the list's changes arrive, show again.
        val contacts = chat.findViewById<RecyclerView>(R.id.chat_creation_list)
        val users = (contacts.adapter as ChatCreationFragment.ChatAdapter).currentList
        (contacts.adapter as ChatCreationFragment.ChatAdapter).setContacts(emptyList())
        Screens.settle()
        (contacts.adapter as ChatCreationFragment.ChatAdapter).setContacts(users)
        contacts.measure(View.MeasureSpec.makeMeasureSpec(contacts.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        contacts.layout(contacts.left, contacts.top, contacts.right, contacts.top + contacts.measuredHeight)
        Screens.settleUntil { Screens.texts(chat).containsAll(listOf("Jane Doe", "Alex Kim")) }
        assertTrue("shown: ${Screens.texts(chat)}", Screens.texts(chat).containsAll(listOf("Jane Doe", "Alex Kim")))
        // Backspace in the empty entry takes back the last chosen contact's chip; the entry stays.
        Screens.tap(chat, "Jane Doe")
        val entry = chat.findViewById<EditText>(R.id.contact_entry)
        entry.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
        Screens.settle()
        assertEquals(listOf<View>(entry), chat.findViewById<ViewGroup>(R.id.flexbox).children.toList())
        // The typed text is searched once: the first conversation's screen no longer watches the entry.
        val typed = mutableListOf<String>()
        val watching = ViewModelProvider(chat as ChatActivity)[ChatSearchViewModel::class.java].getSearchTextSubject().subscribe { typed += it }
        typed.clear()
        chat.findViewById<EditText>(R.id.contact_entry).setText("ale")
        watching.dispose()
        assertEquals(listOf("ale"), typed)
        Screens.settleUntil { "Jane Doe" !in Screens.texts(chat) }
        assertFalse("shown: ${Screens.texts(chat)}", "Jane Doe" in Screens.texts(chat))

        // Sending before choosing anyone starts no channel.
        val channels = backend.store.all("chat_channels").size
        chat.findViewById<EditText>(R.id.message_edit_text).setText("Hello Alex, welcome aboard.")
        chat.findViewById<View>(R.id.send_button).performClick()
        Screens.settle()
        assertEquals(channels, backend.store.all("chat_channels").size)

        // Choosing them and moving on to the message looks up their channel with the officer (none yet); sending makes
        // it on the server and opens its conversation, where the message goes.
        Screens.tap(chat, "Alex Kim")
        chat.findViewById<EditText>(R.id.message_edit_text).requestFocus()
        // Send goes only once that lookup has answered (ChatSearchViewModel: isLoadingDetail false).
        val search = ViewModelProvider(chat as ChatActivity)[ChatSearchViewModel::class.java]
        Screens.settleUntil(12) { search.getIsLoadingDetail().value == false }
        chat.findViewById<View>(R.id.send_button).performClick()
        fun channel() = backend.store.all("chat_channels").firstOrNull { it["user_guids"].toString() == """["user-borrower-2","user-officer-1"]""" }
        fun sent() = backend.store.all("chat_messages").filter { it.str("channel_guid") == channel()?.str("guid") }
        Screens.settleUntil { sent().isNotEmpty() && (chat as ChatActivity).supportFragmentManager.fragments.any { it is ChatInputFragment } }
        Screens.settle()
        assertEquals(listOf(listOf("Hello Alex, welcome aboard.", "user-officer-1")), sent().map { listOf(it.str("message"), it.str("from_guid")) })
    }
}
