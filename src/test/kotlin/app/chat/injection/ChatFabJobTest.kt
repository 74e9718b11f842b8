package app.chat.injection

import android.content.Intent
import android.view.View
import com.ralmetia.chat.controllers.ChatActivityStandalone
import com.ralmetia.chat.controllers.InlineChatActivity
import com.ralmetia.core.receivers.CustomTabBroadcastReceiver
import com.ralmetia.learn.controllers.EducationActivity
import com.ralmetia.learn.controllers.GlossaryActivity
import com.ralmetia.loans.client.AppResources.R
import app.startup.AppTestRunner
import app.startup.JobTest
import app.startup.Screens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The chat button (ChatFabController). On a screen with a top toolbar and no bottom bar
 * (the glossary) a borrower with conversations gets the toolbar's chat button, which opens the
 * inline list of their conversations; a conversation opens the chat on it. The chat button of a
 * Custom Tab (its broadcast) opens the same list over the browser (InlineChatActivity).
 */
@RunWith(AppTestRunner::class)
class ChatFabJobTest : JobTest() {
    @Test
    fun toolbarChatButtonOpensAConversation() {
        Screens.signIn("borrower@example.com", "password1")
        val education = Screens.start(Intent(app, EducationActivity::class.java))
        // The screen's chat controller loads the conversations from the server; the glossary's shows them.
        Screens.settleUntil(12) { component.channelSummaryCache.getSummaries().isNotEmpty() }
        Screens.tap(education, "Glossary")
        val glossary = Screens.next(education)!!

        val button = glossary.findViewById<View>(R.id.toolbar_chat)
        assertEquals(View.VISIBLE, button.visibility)
        button.performClick()
        Screens.settle()
        Screens.tap(glossary, "Jane Doe, Sam Lee")
        val intent = shadowOf(glossary).nextStartedActivity
        assertEquals(ChatActivityStandalone::class.java.name, intent.component!!.className)
        assertEquals("channel-1", intent.getStringExtra("channel_guid"))
    }

    @Test
    fun firstScreensChatButtonListsTheConversationsLoadedAfterIt() {
        Screens.signIn("borrower@example.com", "password1")
        // The first screen builds its chat list before the conversations have come from the server.
        val screen = Robolectric.buildActivity(GlossaryActivity::class.java, Intent(app, GlossaryActivity::class.java)).setup()
        Screens.settleUntil(12) { component.channelSummaryCache.getSummaries().isNotEmpty() }
        // Back on the screen, its chat button lists them.
        screen.pause().resume()
        Screens.settle()
        screen.get().findViewById<View>(R.id.toolbar_chat).performClick()
        Screens.settle()
        assertTrue("shown: ${Screens.texts(screen.get())}", "Jane Doe, Sam Lee" in Screens.texts(screen.get()))
    }

    @Test
    fun customTabChatButtonShowsTheConversationsOverTheBrowser() {
        Screens.signIn("borrower@example.com", "password1")
        Screens.start(Intent(app, EducationActivity::class.java))
        Screens.settleUntil(12) { component.channelSummaryCache.getSummaries().isNotEmpty() }
        // What a Custom Tab's chat button sends (app.drawing.openLink: action source 97).
        app.sendBroadcast(Intent(app, CustomTabBroadcastReceiver::class.java).putExtra("SN_ACTION_SOURCE", 97))
        Screens.settle()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(InlineChatActivity::class.java.name, intent.component!!.className)
        val inline = Screens.start(intent)
        assertTrue("shown: ${Screens.texts(inline)}", "Jane Doe, Sam Lee" in Screens.texts(inline))

        // Its close button fades the list out and closes the screen, back to the browser.
        inline.findViewById<View>(R.id.inline_chat_close).performClick()
        Screens.settle()
        assertTrue(inline.isFinishing)
    }
}
