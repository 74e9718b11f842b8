package com.ralmetia.chatCompose.controllers

import app.startup.AppTestRunner
import app.startup.JobTest
import app.startup.Screens
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * With the company's new chat UI on (chat_setting.contextual_chat_new_ui_mobile), the Chat
 * navigation item opens the compose chat, which lists the officer's channel from the server and
 * opens it on its messages; its search lists the channels whose name matches.
 */
@RunWith(AppTestRunner::class)
class ChatComposeJobTest : JobTest() {
    @Test
    fun officerOpensTheComposeChatFromTheNavigation() {
        backend.store.insert("chat_channels", Json.parseToJsonElement("""{"id": 2, "guid": "channel-alex", "displayName": "Alex Kim, Sam Lee",
            "user_guids": ["user-officer-1", "user-alex"], "updatedAt": "2024-01-01T00:00:00Z", "previewText": "Thanks!"}""").jsonObject)
        val chat = Screens.composeChat(backend.store)
        val texts = Screens.texts(chat)
        assertTrue("shown: $texts", texts.containsAll(listOf("Jane Doe, Sam Lee", "Your appraisal is scheduled for Friday.", "Alex Kim, Sam Lee")))

        // Opening the channel shows its messages from the server.
        Screens.tap(chat, "Jane Doe, Sam Lee")
        val messages = listOf("Hi Sam, is there any news on the appraisal?", "Your appraisal is scheduled for Friday.")
        Screens.settleUntil { messages[0] in Screens.texts(chat) }
        assertTrue("shown: ${Screens.texts(chat)}", Screens.texts(chat).containsAll(messages))

        // Back on the list, searching lists the matching channels only.
        chat.onBackPressedDispatcher.onBackPressed()
        Screens.settleUntil { "Alex Kim, Sam Lee" in Screens.texts(chat) }
        val search = Screens.nodes(chat).first { SemanticsActions.SetText in it.config }
        search.config[SemanticsActions.RequestFocus].action!!.invoke()
        Screens.settle()
        search.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Alex"))
        fun searched() = Screens.texts(chat).let { "Alex Kim, Sam Lee" in it && "Jane Doe, Sam Lee" !in it }
        Screens.settleUntil { searched() }
        assertTrue("shown: ${Screens.texts(chat)}", searched())
    }
}
