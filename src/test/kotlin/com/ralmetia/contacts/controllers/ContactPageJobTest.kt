package com.ralmetia.contacts.controllers

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.RuntimeEnvironment
import app.startup.AppTestRunner
import app.startup.Screens
import backend.Backend
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

/** Issue 7: a loan officer opens a contact from the contacts list and sees that contact's page. */
@RunWith(AppTestRunner::class)
class ContactPageJobTest {
    private lateinit var backend: Backend

    @Before
    fun startBackend() {
        backend = Backend.start()
        Screens.setUp(RuntimeEnvironment.getApplication())
        // The officer's company shows contacts as pages (a feature setting the app loads when it starts).
        val settings = backend.store.all("settings").single()
        val features = settings["feature_setting"] as JsonObject
        backend.store.update("settings", mapOf("feature_setting" to JsonObject(features + ("show_snui_v1_mobile_contact_pages" to JsonPrimitive(true))))) { true }
    }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun officerOpensAProspectFromTheContactsList() {
        Screens.signIn("officer@example.com", "password2")
        // Opening the app, signed in: the launcher loads the company's settings before the home screen.
        val app = RuntimeEnvironment.getApplication()
        Screens.start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        val contacts = Screens.start(Intent(app, TabbedContactsActivity::class.java))

        fun row() = Screens.views(contacts.window.decorView).filterIsInstance<TextView>().firstOrNull { it.isShown && "Pat Morgan" in it.text }
        repeat(6) { if (row() == null) Screens.settle() }
        generateSequence<View>(row()!!) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()

        val page = Screens.next(contacts)!!
        assertEquals(ContactPageActivity::class.java, page.javaClass)
        fun shown() = Screens.views(page.window.decorView).filterIsInstance<ViewRootForTest>()
            .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
            .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        repeat(6) { if ("Pat Morgan" !in shown()) Screens.settle() }
        assertTrue("shown: ${shown()}", "Pat Morgan" in shown() && shown().any { "pat.morgan@example.com" in it })
    }
}
