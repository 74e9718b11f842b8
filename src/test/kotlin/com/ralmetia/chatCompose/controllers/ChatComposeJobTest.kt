package com.ralmetia.chatCompose.controllers

import android.app.Activity
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.di.DaggerAppComponent
import app.nav.BottomNavListBuilder
import app.nav.NavItem
import app.startup.AppTestRunner
import app.startup.Screens
import backend.Backend
import com.ralmetia.GlobalApplication
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/**
 * Issue 8: with the company's new chat UI on (chat_setting.contextual_chat_new_ui_mobile), the Chat
 * navigation item opens the compose chat, which lists the officer's channel from the server and
 * opens it on its messages.
 */
@OptIn(ExperimentalComposeUiApi::class)
@RunWith(AppTestRunner::class)
class ChatComposeJobTest {
    private lateinit var backend: Backend
    private val component get() = GlobalApplication.component as DaggerAppComponent

    @Before
    fun startBackend() {
        backend = Backend.start()
        Screens.setUp(RuntimeEnvironment.getApplication())
    }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun officerOpensTheComposeChatFromTheNavigation() {
        backend.store.update("settings", mapOf("chat_setting" to buildJsonObject {
            put("allow_sending_attachments", JsonPrimitive(false))
            put("contextual_chat_new_ui_mobile", JsonPrimitive(true))
        })) { true }
        Screens.signIn("officer@example.com", "password2")
        // The main screen loads the company's settings after sign-in, then moves on to the home screen.
        val app = RuntimeEnvironment.getApplication()
        val main = Screens.start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        val host = Screens.next(main) ?: main

        BottomNavListBuilder(component.permissionChecker).buildList(NavItem.LoansItem, host)
        NavItem.ChatItem.onSelect()
        val chat = Screens.next(host) as ChatComposeActivity

        repeat(6) { if ("Jane Doe, Sam Lee" !in texts(chat)) Screens.settle() }
        val texts = texts(chat)
        assertTrue("shown: $texts", texts.containsAll(listOf("Jane Doe, Sam Lee", "Your appraisal is scheduled for Friday.")))

        // Opening the channel shows its messages from the server.
        var row: SemanticsNode? = nodes(chat).first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Jane Doe, Sam Lee" } }
        while (row != null && row.config.getOrNull(SemanticsActions.OnClick) == null) row = row.parent
        row!!.config[SemanticsActions.OnClick].action!!.invoke()
        val messages = listOf("Hi Sam, is there any news on the appraisal?", "Your appraisal is scheduled for Friday.")
        repeat(6) { if (messages[0] !in texts(chat)) Screens.settle() }
        assertTrue("shown: ${texts(chat)}", texts(chat).containsAll(messages))
    }

    /** The compose roots' nodes, laid out first as compose's test rule does (Robolectric runs no layout pass by itself). */
    private fun nodes(activity: Activity): List<SemanticsNode> =
        Screens.views(activity.window.decorView).filterIsInstance<RootForTest>()
            .onEach { it.measureAndLayoutForTest() }
            .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }

    private fun texts(activity: Activity): List<String> =
        nodes(activity).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
}
