package app.chat.newmessage

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.semantics.getOrNull
import app.startup.AppTestRunner
import app.startup.JobTest
import app.startup.Screens
import backend.str
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * In the compose chat (company setting chat_setting.contextual_chat_new_ui_mobile), the
 * officer starts a new message: the recipient search suggests the app users of their loans, and
 * sending to one creates the channel on the server with the message in it.
 */
@RunWith(AppTestRunner::class)
// A phone-sized window: in Robolectric's default 320x470dp the toolbar, search fields and message
// field leave the suggestions list room for one row.
@Config(qualifiers = "w411dp-h891dp")
class ChatNewMessageJobTest : JobTest() {
    @Test
    fun officerWritesToABorrowerWithoutAChannel() {
        val chat = Screens.composeChat(backend.store)

        // The toolbar's new-message action opens the recipient search, which suggests the borrowers of the officer's loans.
        Screens.tap(Screens.nodes(chat).first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("NewMessage") == true })
        Screens.settleUntil { "Alex Kim" in Screens.texts(chat) }
        assertTrue("shown: ${Screens.texts(chat)}", Screens.texts(chat).containsAll(listOf("Jane Doe", "Alex Kim", "Kim (100002)")))

        // A message with no recipient chosen can't be sent.
        val field = Screens.nodes(chat, merged = true).first { SemanticsActions.SetText in it.config && "Message" in Screens.texts(it) }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Hello Alex, welcome aboard."))
        Screens.settle()
        fun send() = Screens.nodes(chat, merged = true).single { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Send") }
        assertTrue(SemanticsProperties.Disabled in send().config)

        // A chosen borrower shows as a chip above the search; tapping the chip takes the choice back.
        fun chip() = Screens.nodes(chat, merged = true).firstOrNull { it.config.getOrNull(SemanticsProperties.Role) == Role.Button && "Alex Kim" in Screens.texts(it) }
        Screens.tap(chat, "Alex Kim")
        Screens.settleUntil { chip() != null }
        Screens.tap(chip()!!)
        Screens.settleUntil { chip() == null }
        assertNull(chip())

        // Choosing the borrower lets it go: the server makes their channel with the officer, which holds the message.
        Screens.tap(chat, "Alex Kim")
        // The choice is taken on a coroutine (ChatNewMessageViewModel.addBorrowerContact).
        Screens.settleUntil { SemanticsProperties.Disabled !in send().config }
        assertFalse(SemanticsProperties.Disabled in send().config)
        Screens.tap(send())
        fun channel() = backend.store.all("chat_channels").firstOrNull { it["user_guids"].toString() == """["user-borrower-2","user-officer-1"]""" }
        Screens.settleUntil { channel() != null && backend.store.all("chat_messages").any { it.str("channel_guid") == channel()!!.str("guid") } }
        val message = backend.store.all("chat_messages").last()
        assertEquals(listOf(channel()!!.str("guid"), "Hello Alex, welcome aboard.", "user-officer-1"), listOf(message.str("channel_guid"), message.str("message"), message.str("from_guid")))
        Screens.settleUntil { "Hello Alex, welcome aboard." in Screens.texts(chat) }
        assertTrue("shown: ${Screens.texts(chat)}", "Hello Alex, welcome aboard." in Screens.texts(chat))
    }
}
