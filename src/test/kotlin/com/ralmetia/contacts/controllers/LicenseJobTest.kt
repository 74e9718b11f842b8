/*
 * Each step hands on what the one before it opened: Screens.next takes the activity the latest tap
 * started, so the taps must keep this order, from home to profile to licenses.
 */
package com.ralmetia.contacts.controllers

import android.content.Intent
import android.view.View
import app.startup.AppTestRunner
import app.startup.JobTest
import app.startup.Screens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** A loan officer opens their profile from home, and from its info tab their state licences. */
@RunWith(AppTestRunner::class)
class LicenseJobTest : JobTest() {
    @Test
    fun officerOpensTheirLicensesFromTheirProfile() {
        Screens.signIn("officer@example.com", "password2")
        Screens.startLauncher()
        val home = Screens.start(Intent(app, HomeActivity::class.java))
        Screens.tap(home, "Sam Lee")
        val profile = Screens.next(home)!!

        Screens.tap(profile, "Info", View::isClickable)
        Screens.tap(profile, "License #")

        val licenses = Screens.next(profile)!!
        assertEquals(LicenseActivity::class.java, licenses.javaClass)
        fun shown() = Screens.texts(licenses)
        // The licenses come from the server after the screen opens, so the test turns the main
        // looper until a licence number shows before it checks the whole list.
        Screens.settleUntil { "TX-NMLS-448812" in shown() }
        assertTrue("shown: ${shown()}", shown().containsAll(listOf("Sam's licenses", "Texas", "TX-NMLS-448812", "Colorado", "CO-MLO-100234")))
    }
}
