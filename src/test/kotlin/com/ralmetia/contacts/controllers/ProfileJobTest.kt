package com.ralmetia.contacts.controllers

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.startup.AppTestRunner
import app.startup.Screens
import backend.Backend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/** Issue 7: a loan officer, on the home screen, opens their own profile card and sees their profile from the server. */
@RunWith(AppTestRunner::class)
class ProfileJobTest {
    private lateinit var backend: Backend

    @Before
    fun startBackend() {
        backend = Backend.start()
        Screens.setUp(RuntimeEnvironment.getApplication())
    }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun officerOpensTheirProfileFromHome() {
        Screens.signIn("officer@example.com", "password2")
        val app = RuntimeEnvironment.getApplication()
        // Opening the app, signed in: the launcher loads the company's settings, then the officer's
        // home (IntentResolver's choice for a loan officer) shows their profile card.
        Screens.start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        val home = Screens.start(Intent(app, HomeActivity::class.java))

        fun texts(activity: android.app.Activity) = Screens.views(activity.window.decorView).filterIsInstance<TextView>().filter { it.isShown }
        fun card() = texts(home).firstOrNull { it.text.toString() == "Sam Lee" }
        repeat(6) { if (card() == null) Screens.settle() }
        generateSequence<View>(card()!!) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()

        val profile = Screens.next(home)!!
        assertEquals(ProfileActivity::class.java, profile.javaClass)
        fun shown() = texts(profile).map { it.text.toString() }
        repeat(6) { if ("Sam Lee" !in shown()) Screens.settle() }
        assertTrue("shown: ${shown()}", "Sam Lee" in shown())
    }
}
