package com.ralmetia.chatCompose.controllers

import app.startup.AppTestRunner
import app.startup.JobTest
import app.startup.Screens
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Issue 8: with the company's new chat UI on (chat_setting.contextual_chat_new_ui_mobile), the Chat
 * navigation item opens the compose chat, which lists the officer's channel from the server and
 * opens it on its messages.
 */
@RunWith(AppTestRunner::class)
class ChatComposeJobTest : JobTest() {
    @Test
    fun officerOpensTheComposeChatFromTheNavigation() {
        val chat = Screens.composeChat(backend.store)
        val texts = Screens.texts(chat)
        assertTrue("shown: $texts", texts.containsAll(listOf("Jane Doe, Sam Lee", "Your appraisal is scheduled for Friday.")))

        // Opening the channel shows its messages from the server.
        Screens.tap(chat, "Jane Doe, Sam Lee")
        val messages = listOf("Hi Sam, is there any news on the appraisal?", "Your appraisal is scheduled for Friday.")
        Screens.settleUntil { messages[0] in Screens.texts(chat) }
        assertTrue("shown: ${Screens.texts(chat)}", Screens.texts(chat).containsAll(messages))
    }
}
