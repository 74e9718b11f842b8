package com.ralmetia.auth.controllers

import android.app.Activity
import android.content.DialogInterface
import android.widget.CompoundButton
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.lifecycle.ViewModelProvider
import app.nav.DrawerBuilder
import app.settings.AppSettingsViewModel
import app.startup.AppTestRunner
import app.startup.JobTest
import app.startup.Screens
import backend.bool
import backend.str
import com.ralmetia.loans.client.R
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowAlertDialog
import snui.theme.ThemeColors
import java.util.concurrent.TimeUnit

/** The signed-in borrower opens Account Settings from the side menu (their contact in the header), turns chat off, and signs out. */
@RunWith(AppTestRunner::class)
class AppSettingsJobTest : JobTest() {
    private fun confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Screens.settle()
    }

    /** The guid of the signed-in user's own loan app (LoanAppsRepository.getLoanApp with no id), or null when none is found. */
    private fun ownLoanApp(): String? = component.loanAppsRepository.getLoanApp(null, false).map { it.id.guid }
        .timeout(60, TimeUnit.SECONDS).onErrorComplete().blockingGet()

    @Test
    fun borrowerTurnsChatOffAndSignsOut() {
        // The borrower may fill in a loan application (has1003) and app-1 is hers: the start caches its status.
        val jane = backend.store.findBy("users", "email", "borrower@example.com")!!
        backend.store.update("users", mapOf("permissions" to JsonObject(jane["permissions"] as JsonObject + ("has1003" to JsonPrimitive(true))))) { it == jane }
        backend.store.update("loan_apps", mapOf("app_user" to JsonObject(mapOf("guid" to JsonPrimitive("contact-1"))))) { it.str("guid") == "app-1" }
        Screens.signIn("borrower@example.com", "password1")
        Screens.startLauncher()
        assertEquals("app-1", ownLoanApp())
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val drawer = DrawerBuilder(component.permissionChecker)
        drawer.buildDrawerStateDefaults(host)
        drawer.uiState.value.drawerItems.single { it.title == "Account Settings" }.click()
        Screens.settle()
        val opened = org.robolectric.Shadows.shadowOf(host).nextStartedActivity
        assertEquals(AppSettingsActivity::class.java.name, opened.component!!.className)
        val screen = Robolectric.buildActivity(AppSettingsActivity::class.java, opened).setup()
        val settings = screen.get()
        assertEquals("Jane Doe", settings.findViewById<TextView>(R.id.app_settings_name).text.toString())
        // The header's contact (the borrower, an app user) loads for its photo or initials, with no error.
        val contact = (settings as AppSettingsActivity).profileViewModel.contactsLiveData
        Screens.settleUntil { contact.value != null }
        assertEquals("Jane", contact.value?.firstName)

        // The chat row (the borrower may chat, and has it on): confirming turns it off at the
        // server and in the session.
        val chat = settings.findViewById<CompoundButton>(R.id.app_settings_chat_toggle)
        assertTrue(chat.isShown)
        assertTrue(chat.isChecked)
        chat.performClick()
        confirm()
        fun stored() = backend.store.findBy("users", "email", "borrower@example.com")!!
        // The switch's answer: the server's mutation, then the session's opt-in (an IO coroutine).
        Screens.settleUntil(12) { !(stored()["permissions"] as JsonObject).bool("chatEnabled") && !component.permissionChecker.hasPermission("chatEnabled") }
        val user = stored()
        assertFalse((user["permissions"] as JsonObject).bool("chatEnabled"))
        assertFalse(component.permissionChecker.hasPermission("chatEnabled"))
        assertFalse(chat.isChecked)
        // Backing out of the confirmation leaves chat off, and the switch with it.
        chat.performClick()
        ShadowAlertDialog.getLatestAlertDialog().cancel()
        Screens.settle()
        assertFalse(chat.isChecked)

        // The passcode switch opens the passcode screen; back from it with no passcode chosen, the switch is off.
        val passcode = settings.findViewById<CompoundButton>(R.id.app_settings_passcode_switch)
        passcode.performClick()
        val keypad = Screens.next(settings)!!
        assertEquals(PasscodeActivity::class.java, keypad.javaClass)
        keypad.onBackPressed()
        assertTrue(keypad.isFinishing)
        screen.pause().resume()
        assertFalse(passcode.isChecked)
        assertFalse(component.passcodeManager.isPasscodeSet)

        // Signing out ends the session and returns to the start screen.
        settings.findViewById<TextView>(R.id.app_settings_sign_out).performClick()
        confirm()
        Screens.settleUntil(12) { org.robolectric.Shadows.shadowOf(settings).peekNextStartedActivity()?.component?.className == RalmeTiaMain::class.java.name }
        assertFalse(component.sessionUtils.hasCachedSession())
        assertEquals(RalmeTiaMain::class.java.name, org.robolectric.Shadows.shadowOf(settings).nextStartedActivity.component!!.className)

        // A partner whose company lets partners edit their profile opens it filled in, and a saved change reaches the server.
        val features = backend.store.all("settings").single()["feature_setting"] as JsonObject
        backend.store.update("settings", mapOf("feature_setting" to JsonObject(features + ("partner_profile_edit_enabled" to JsonPrimitive(true))))) { true }
        Screens.signIn("partner@example.com", "password7")
        Screens.startLauncher()
        // The next user does not get the borrower's loan app: sign-out cleared its cached status.
        assertEquals(null, ownLoanApp())
        drawer.buildDrawerStateDefaults(host)
        drawer.uiState.value.drawerItems.single { it.title == "Account Settings" }.click()
        Screens.settle()
        val partnerScreen = Robolectric.buildActivity(AppSettingsActivity::class.java, org.robolectric.Shadows.shadowOf(host).nextStartedActivity).setup()
        val profile = partnerScreen.get()
        // Sign Out shows its words, in a colour that reads on the screen's surface.
        fun signOut() = Screens.nodes(profile).firstOrNull { "Sign Out" in Screens.texts(it) }
        Screens.settleUntil { signOut() != null }
        val signOutText = mutableListOf<TextLayoutResult>().also { signOut()!!.config[SemanticsActions.GetTextLayoutResult].action!!.invoke(it) }
        assertNotEquals(ThemeColors.surface, signOutText.single().layoutInput.style.color)
        // Back from the passcode screen with none chosen, the switch is off: the next tap opens the passcode screen again.
        fun started() = generateSequence { org.robolectric.Shadows.shadowOf(profile).nextStartedActivity }.map { it.component?.className }.toList()
        repeat(2) {
            Screens.tap(profile, "Passcode")
            assertTrue(PasscodeActivity::class.java.name in started())
            partnerScreen.pause().resume()
            Screens.settle()
        }
        assertFalse(component.passcodeManager.isPasscodeSet)
        Screens.tap(profile, "Profile")
        fun title() = Screens.nodes(profile).firstOrNull { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "Realtor" }
        Screens.settleUntil { title() != null }
        title()!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Broker"))
        Screens.tap(profile, "Save Changes")
        Screens.settleUntil(12) { backend.store.findBy("partners", "guid", "partner-8001")!!.str("title") == "Broker" }
        assertEquals("Broker", backend.store.findBy("partners", "guid", "partner-8001")!!.str("title"))

        // A saved license number reaches the server, and the save's loading overlay goes.
        Screens.settle()
        if (Screens.nodes(profile).none { "License Information" in Screens.texts(it) }) profile.onBackPressedDispatcher.onBackPressed()
        Screens.tap(profile, "License Information")
        fun license() = Screens.nodes(profile).firstOrNull { it.config.getOrNull(SemanticsProperties.EditableText) != null }
        Screens.settleUntil { license() != null }
        // The page's fields wait for a tap: none takes the focus (and the keyboard) by itself.
        assertTrue(Screens.nodes(profile).none { it.config.getOrNull(SemanticsProperties.Focused) == true })
        license()!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("IL-4417"))
        Screens.tap(profile, "Save Changes")
        val loading = ViewModelProvider(profile)[AppSettingsViewModel::class.java].loading
        Screens.settleUntil(12) { backend.store.findBy("partners", "guid", "partner-8001")!!.str("license") == "IL-4417" && loading.value == false }
        assertEquals("IL-4417", backend.store.findBy("partners", "guid", "partner-8001")!!.str("license"))
        assertEquals(false, loading.value)
    }
}
