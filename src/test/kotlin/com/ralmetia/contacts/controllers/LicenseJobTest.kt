package com.ralmetia.contacts.controllers

import android.app.Activity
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

/** Issue 7: a loan officer opens their profile from home, and from its info tab their state licences. */
@RunWith(AppTestRunner::class)
class LicenseJobTest {
    private lateinit var backend: Backend

    @Before
    fun startBackend() {
        backend = Backend.start()
        Screens.setUp(RuntimeEnvironment.getApplication())
    }

    @After
    fun stopBackend() = backend.stop()

    private fun texts(activity: Activity) = Screens.views(activity.window.decorView).filterIsInstance<TextView>().filter { it.isShown }
    private fun tap(view: View, clickable: (View) -> Boolean = View::hasOnClickListeners) =
        generateSequence(view) { it.parent as? View }.first(clickable).performClick()

    @Test
    fun officerOpensTheirLicensesFromTheirProfile() {
        Screens.signIn("officer@example.com", "password2")
        val app = RuntimeEnvironment.getApplication()
        Screens.start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        val home = Screens.start(Intent(app, HomeActivity::class.java))
        repeat(6) { if (texts(home).none { it.text.toString() == "Sam Lee" }) Screens.settle() }
        tap(texts(home).first { it.text.toString() == "Sam Lee" })
        val profile = Screens.next(home)!!

        repeat(6) { if (texts(profile).none { it.text.toString() == "Info" }) Screens.settle() }
        tap(texts(profile).first { it.text.toString() == "Info" }, View::isClickable)
        Screens.settle()
        tap(texts(profile).first { it.text.toString() == "License #" })

        val licenses = Screens.next(profile)!!
        assertEquals(LicenseActivity::class.java, licenses.javaClass)
        fun shown() = texts(licenses).map { it.text.toString() }
        repeat(6) { if ("TX-NMLS-448812" !in shown()) Screens.settle() }
        assertTrue("shown: ${shown()}", shown().containsAll(listOf("Texas", "TX-NMLS-448812", "Colorado", "CO-MLO-100234")))
    }
}
