package com.ralmetia.auth

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import app.startup.AppTestRunner
import app.startup.JobTest
import app.startup.Screens
import app.prefs.StringPref
import backend.str
import com.ralmetia.auth.controllers.AppSettingsActivity
import com.ralmetia.auth.controllers.BorrowerContextPickerActivity
import com.ralmetia.auth.controllers.DynamicLinkActivity
import com.ralmetia.auth.controllers.PasscodeActivity
import com.ralmetia.auth.controllers.RalmeTiaMain
import com.ralmetia.borrower.obsaFen.controllers.TalreDorComposeActivity
import com.ralmetia.loans.client.activities.EmbeddedLoanAppActivity
import com.ralmetia.loans.client.activities.NewMyLoanActivity
import com.ralmetia.loans.client.R
import com.ralmetia.snui.widget.SNUICheckbox
import data.borrower.BorrowerContextRepository
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * The start's jobs beside the plain sign-in (SignInTest): registering a new user, the passcode,
 * the borrower-context picker and the links the app opens.
 */
@RunWith(AppTestRunner::class)
class AuthJobsTest : JobTest() {
    @Before
    fun dropBorrowerContext() {
        // Each test is a fresh process: the borrower-context store an earlier test's application
        // kept in BorrowerContextRepository's singleton is dropped.
        BorrowerContextRepository::class.java.getDeclaredField("instance_").apply { isAccessible = true }.set(null, null)
    }

    /**
     * Registration from the launcher's "Create Account" (reached from an activation link): the email, then
     * name and password (the link's activation code, not the one the device kept, names the loan officer); the server
     * stores the new user with the officer's activation code, and the app is signed in: the loan picker offers the new
     * loan application, which opens embedded.
     */
    @Test
    fun newUserRegistersWithTheirLoanOfficer() {
        // A device a user signed out of keeps her code (DEMO); the start asked for sign-in's first step with it, then was left.
        component.appPrefs.setString(StringPref.ACTIVATION_CODE, "DEMO")
        start(Screens.launchIntent()).finish()
        // Opened from the officer's activation link (/join/c/KEY): the app keeps the officer's code.
        start(Intent(Intent.ACTION_VIEW, Uri.parse("https://app.lendingapp.example/join/c/LO2")).setClassName(app, DynamicLinkActivity::class.java.name))
        var screen = next()!!
        Screens.settleUntil(12) { component.appPrefs.getString(StringPref.ACTIVATION_CODE) == "LO2" && Screens.button(screen, "Create Account") != null }
        assertEquals("LO2", component.appPrefs.getString(StringPref.ACTIVATION_CODE))
        Screens.button(screen, "Create Account")!!.performClick()
        screen = next()!!
        Screens.settleUntil(12) { Screens.button(screen, "Continue") != null }
        Screens.fill(screen, "email", "new@example.com")
        Screens.button(screen, "Continue")!!.performClick()
        // The link's code names the officer: the form asks for name and password next, no expert chooser.
        Screens.settleUntil(12) { Screens.button(screen, "Create Account") != null }
        assertEquals(null, next(wait = false))
        Screens.fill(screen, "first name", "Nora")
        Screens.fill(screen, "last name", "Quinn")
        Screens.fill(screen, "password", "secret9")
        Screens.button(screen, "Create Account")!!.performClick()
        assertEquals(RalmeTiaMain::class.java, next()!!.javaClass)
        // The new user has no loan yet: the start opens the loan picker, with its new loan application button.
        val picker = next()!!
        assertEquals(BorrowerContextPickerActivity::class.java, picker.javaClass)
        assertTrue(component.sessionUtils.hasCachedSession())
        Screens.settleUntil(12) { "Start a New Loan Application" in Screens.texts(picker) } // its rows come from the server
        val button = Screens.views(picker.window.decorView).filterIsInstance<android.widget.TextView>().single { it.text == "Start a New Loan Application" }
        assertTrue(Screens.onScreen(button) != null)
        Screens.tap(picker, "Start a New Loan Application")
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertTrue(Screens.texts(dialog.window!!.decorView).toString(), "New loan application" in Screens.texts(dialog.window!!.decorView))
        val user = backend.store.findBy("users", "email", "new@example.com")!!
        assertEquals("LO2", user.str("default_activation_code"))
        // "Don't show this again": its box shows beside the words, and a tap on the box or on its words toggles it.
        val check = Screens.views(dialog.window!!.decorView).filterIsInstance<SNUICheckbox>().single()
        val box = Screens.views(check).filterIsInstance<ImageView>().single()
        assertTrue(box.background != null && Screens.onScreen(box) != null)
        Screens.tap(box); assertTrue(check.checked)
        Screens.tap(dialog.window!!.decorView, "Don't show this again"); assertEquals(false, check.checked)
        Screens.tap(dialog.window!!.decorView, "Don't show this again"); assertTrue(check.checked)
        // Start: the home opens, and above it (started last) her new application, which the server made for her, embedded.
        Screens.tap(dialog.window!!.decorView, "Start")
        Screens.settleUntil(12) { shadowOf(app).peekNextStartedActivity()?.component?.className == EmbeddedLoanAppActivity::class.java.name }
        val form = next()!!
        assertEquals(EmbeddedLoanAppActivity::class.java, form.javaClass)
        Screens.settleUntil { shadowOf(Screens.views(form.window.decorView).filterIsInstance<WebView>().single()).lastLoadedUrl != null }
        val made = backend.store.find("loan_apps") { (it["app_user"] as? JsonObject)?.str("guid") == user.str("contact_guid") }!!
        val url = shadowOf(Screens.views(form.window.decorView).filterIsInstance<WebView>().single()).lastLoadedUrl
        assertTrue(url, url.startsWith("http://localhost:3000/loan_app/${made.str("guid")}?exitUrl="))
        // Back at the picker, her started application is listed.
        screens.single { it.get() === picker }.pause().resume()
        Screens.settleUntil { "Loan Application" in Screens.texts(picker) }
        assertTrue(Screens.texts(picker).toString(), Screens.texts(picker).containsAll(listOf("Your Loans", "Loan Application", "Nora Quinn", "Started")))
    }

    /**
     * The passcode: turned on in Account Settings it is chosen twice; once the app has been away
     * longer than the passcode timeout, the start asks for it, refuses a wrong one and lets the
     * right one through to the signed-in home.
     */
    @Test
    fun passcodeIsSetInSettingsAndAskedForAtTheStart() {
        Screens.signIn("borrower@example.com", "password1")
        // Account Settings, as the side menu's row opens it (DrawerBuilder).
        val settings = start(Intent(app, AppSettingsActivity::class.java))
        settings.findViewById<View>(R.id.app_settings_passcode_switch).performClick()
        var screen = next()!!
        assertEquals(PasscodeActivity::class.java, screen.javaClass)
        type(screen, "1234")
        type(screen, "1234")
        assertTrue(component.passcodeManager.isPasscodeSet)

        // Ten minutes pass (the app reads the wall clock): the last unlock falls behind the timeout.
        app.getSharedPreferences("com.ralmetia", 0).edit().putLong("last_authentication", System.currentTimeMillis() - 600_000).commit()
        screen = start(Screens.launchIntent())
        screen = next()!!
        assertEquals(PasscodeActivity::class.java, screen.javaClass)
        type(screen, "9999")
        assertEquals(null, next(wait = false))
        assertTrue(Screens.texts(screen).toString(), "The passcode is incorrect." in Screens.texts(screen))
        type(screen, "1234")
        screen = next()!!
        assertEquals(RalmeTiaMain::class.java, screen.javaClass)
        assertEquals(TalreDorComposeActivity::class.java, next()!!.javaClass)
    }

    /** A company that requires a passcode: the start has the user choose one, then goes on to the home. */
    @Test
    fun passcodeTheCompanyRequiresIsChosenAtTheStart() {
        val user = backend.store.findBy("users", "email", "borrower@example.com")!!
        backend.store.update("users", mapOf("permissions" to JsonObject(user["permissions"] as JsonObject + ("requirePasscode" to JsonPrimitive(true))))) { it == user }
        Screens.signIn("borrower@example.com", "password1")
        start(Screens.launchIntent())
        var screen = next()!!
        assertEquals(PasscodeActivity::class.java, screen.javaClass)
        type(screen, "1234")
        type(screen, "4321")
        assertTrue(Screens.texts(screen).toString(), "The passcodes did not match. Choose a passcode again." in Screens.texts(screen))
        type(screen, "1234")
        type(screen, "1234")
        screen = next()!!
        assertEquals(RalmeTiaMain::class.java, screen.javaClass)
        assertEquals(TalreDorComposeActivity::class.java, next()!!.javaClass)
    }

    /**
     * A borrower with several loans and none chosen yet: after sign-in the start opens the
     * borrower-context picker; the loan picked becomes the session's context and its dashboard opens.
     */
    @Test
    fun borrowerWithSeveralLoansPicksOneAfterSignIn() {
        Screens.signIn("picker@example.com", "password6")
        start(Screens.launchIntent())
        val picker = next()!!
        assertEquals(BorrowerContextPickerActivity::class.java, picker.javaClass)
        Screens.settleUntil(12) { "48 Pine Avenue" in Screens.texts(picker) }
        assertTrue(Screens.texts(picker).toString(), Screens.texts(picker).containsAll(listOf("Select a Loan", "Your Loans", "12 Oak Street", "48 Pine Avenue", "Start a New Loan Application")))
        Screens.tap(picker, "48 Pine Avenue")
        // The home starts at once; the picked context is stored (DataStore) and the session switched (a server call) beside it.
        Screens.settleUntil(12) { shadowOf(app).peekNextStartedActivity() != null && backend.store.all("sessions").single().str("sac") == "SAC-LOAN-2" &&
            runBlocking { BorrowerContextRepository.getInstance(app).borrowerContextFlow.first().guid } == "loan-2" }
        val home = shadowOf(app).nextStartedActivity
        assertEquals(TalreDorComposeActivity::class.java.name, home.component!!.className)
        assertTrue(home.getBooleanExtra("FROM_CONTEXT_PICKER", false))
        assertEquals("loan-2", runBlocking { BorrowerContextRepository.getInstance(app).borrowerContextFlow.first().guid })
        assertEquals("SAC-LOAN-2", backend.store.all("sessions").single().str("sac"))
    }

    /**
     * A disclosures link (the manifest's https filter) opened while signed in: DynamicLinkActivity
     * keeps the request, the start resolves it and opens the borrower's loan, reloaded.
     */
    @Test
    fun disclosuresLinkOpensTheBorrowersLoan() {
        Screens.signIn("borrower@example.com", "password1")
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.lendingapp.example/disclosures?loan_guid=loan-1&package_guid=pkg-1"))
            .addCategory(Intent.CATEGORY_BROWSABLE)
        val handler = app.packageManager.resolveActivity(link, 0)!!.activityInfo
        assertEquals(DynamicLinkActivity::class.java.name, handler.name)
        start(link.setClassName(app, handler.name))
        assertEquals(RalmeTiaMain::class.java, next()!!.javaClass)
        Screens.settleUntil(12) { shadowOf(app).peekNextStartedActivity() != null }
        val loan = shadowOf(app).nextStartedActivity
        assertEquals(NewMyLoanActivity::class.java.name, loan.component!!.className)
        assertTrue(loan.getBooleanExtra("force_loan_reload", false))

        // A later, unrelated link opens the borrower's home: the handled request is not replayed.
        start(Intent(Intent.ACTION_VIEW, Uri.parse("https://app.lendingapp.example/help/faq")).setClassName(app, handler.name))
        assertEquals(RalmeTiaMain::class.java, next()!!.javaClass)
        assertEquals(TalreDorComposeActivity::class.java, next()!!.javaClass)
    }

    private fun type(screen: Activity, digits: String) {
        val keys = listOf(R.id.passcode_key_0, R.id.passcode_key_1, R.id.passcode_key_2, R.id.passcode_key_3, R.id.passcode_key_4,
            R.id.passcode_key_5, R.id.passcode_key_6, R.id.passcode_key_7, R.id.passcode_key_8, R.id.passcode_key_9)
        digits.forEach { screen.findViewById<View>(keys[it - '0']).performClick() }
    }

    // The screens as a device runs them: each started screen is created, each finished one destroyed.
    private val screens = mutableListOf<ActivityController<out Activity>>()

    private fun start(intent: Intent): Activity {
        val controller = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup()
        screens += controller
        Screens.settle()
        return controller.get()
    }

    /** The screen started next (waited for up to 60 s: many start once the server answers; with [wait] false, one settle), or null. */
    private fun next(wait: Boolean = true): Activity? {
        if (wait) Screens.settleUntil(12) { shadowOf(app).peekNextStartedActivity() != null }
        Screens.settle()
        screens.filter { it.get().isFinishing }.forEach { it.pause().stop().destroy(); screens -= it }
        // The screens started before it are passed over: a later call waits for a new one.
        return shadowOf(app).nextStartedActivity.also { shadowOf(app).clearNextStartedActivities() }?.takeIf { it.component != null }?.let { start(it) }
    }
}
