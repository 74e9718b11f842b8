package com.ralmetia.devtools

import android.app.Activity
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.nav.DrawerBuilder
import app.startup.AppTestRunner
import app.startup.JobTest
import app.startup.Screens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** The developer tools appear in the side menu once the "sn.dev.tools enabled" command, typed on the sign-in form, turned them on; they list the session's feature flags. */
@RunWith(AppTestRunner::class)
class DevToolsJobTest : JobTest() {
    private fun sideMenu(host: Activity) =
        DrawerBuilder(component.permissionChecker).apply { buildDrawerStateDefaults(host) }.uiState.value.drawerItems.map { it.title to it }.toMap()

    @Test
    fun devToolsTurnedOnByCommandListTheSessionsFeatureFlags() {
        // Typed into the sign-in form's email field, the command runs and says so; then the
        // borrower signs in.
        val launcher = Screens.startLauncher()
        // The launcher's buttons show with the server's first sign-in step; the form opens with its next.
        Screens.settleUntil(12) { Screens.button(launcher, "Sign In") != null }
        Screens.button(launcher, "Sign In")!!.performClick()
        val form = Screens.started(launcher)
        // A mistyped email is refused on its field; a command typed next runs, and its message
        // (the manifest's version) replaces the field's error.
        Screens.fill(form, "email", "borrower@")
        Screens.button(form, "Continue")!!.performClick()
        Screens.settleUntil { "Enter a valid email address." in Screens.texts(form) }
        assertTrue(Screens.texts(form).toString(), "Enter a valid email address." in Screens.texts(form))
        Screens.fill(form, "email", "version.get")
        Screens.button(form, "Continue")!!.performClick()
        Screens.settleUntil { "Enter a valid email address." !in Screens.texts(form) }
        assertTrue(Screens.texts(form).toString(), "App version is 22.11.0 (221100)" in Screens.texts(form))
        assertFalse(Screens.texts(form).toString(), "Enter a valid email address." in Screens.texts(form))
        Screens.fill(form, "email", "sn.dev.tools enabled")
        Screens.button(form, "Continue")!!.performClick()
        assertTrue(Screens.texts(form).toString(), "Dev Tools enabled" in Screens.texts(form))
        // An empty field's refusal replaces the command's message.
        Screens.fill(form, "email", "")
        Screens.button(form, "Continue")!!.performClick()
        Screens.settleUntil { "Email is required." in Screens.texts(form) }
        assertFalse(Screens.texts(form).toString(), "Dev Tools enabled" in Screens.texts(form))
        Screens.signIn("borrower@example.com", "password1")

        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        sideMenu(host).getValue("Dev Tools").click()
        val tools = Screens.next(host)!!
        assertEquals(DevToolsActivity::class.java, tools.javaClass)

        Screens.tap(tools, "Feature Flags")
        val flags = Screens.next(tools)!!
        assertEquals(FeatureFlagActivity::class.java, flags.javaClass)
        // Each flag row: its name, then an icon described by whether the session has it on.
        val rows = Screens.nodes(flags).mapNotNull { Screens.texts(it).firstOrNull() ?: it.config.getOrNull(SemanticsProperties.ContentDescription)?.firstOrNull() }
        fun stateOf(flag: String) = rows[rows.indexOf(flag) + 1]
        assertEquals("false", stateOf("user_has_calculator"))
        assertEquals("true", stateOf("user_has_education"))
    }
}
