package com.ralmetia.contacts.controllers

import android.content.Intent
import app.startup.AppTestRunner
import app.startup.JobTest
import app.startup.Screens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Issue 7: a loan officer, on the home screen, opens their own profile card and sees their profile from the server. */
@RunWith(AppTestRunner::class)
class ProfileJobTest : JobTest() {
    @Test
    fun officerOpensTheirProfileFromHome() {
        Screens.signIn("officer@example.com", "password2")
        // Opening the app, signed in: the launcher loads the company's settings, then the officer's
        // home (IntentResolver's choice for a loan officer) shows their profile card.
        Screens.startLauncher()
        val home = Screens.start(Intent(app, HomeActivity::class.java))
        Screens.tap(home, "Sam Lee")

        val profile = Screens.next(home)!!
        assertEquals(ProfileActivity::class.java, profile.javaClass)
        Screens.settleUntil { "Sam Lee" in Screens.texts(profile) }
        assertTrue("shown: ${Screens.texts(profile)}", "Sam Lee" in Screens.texts(profile))
    }
}
