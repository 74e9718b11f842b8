package com.ralmetia.contacts.controllers

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.startup.AppTestRunner
import app.startup.JobTest
import app.startup.Screens
import com.google.android.material.tabs.TabLayout
import com.ralmetia.loans.client.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** A loan officer, on the home screen, opens their own profile card and sees their profile from the server. */
@RunWith(AppTestRunner::class)
class ProfileJobTest : JobTest() {
    @Test
    fun officerOpensTheirProfileFromHome() {
        Screens.signIn("officer@example.com", "password2")
        // Opening the app, signed in: the launcher loads the company's settings, then the officer's
        // home (IntentResolver's choice for a loan officer) shows their profile card.
        Screens.startLauncher()
        val home = Screens.start(Intent(app, HomeActivity::class.java))
        // What home fills lies on the screen: the profile card, the quick links, and the side menu's button.
        fun onScreen(text: String) = Screens.views(home.window.decorView).filterIsInstance<TextView>().any { it.text.toString() == text && Screens.onScreen(it) != null }
        Screens.settleUntil { onScreen("Share this app") }
        assertTrue("shown: ${Screens.texts(home)}", listOf("Sam Lee", "Share this app", "Pricing by SUPREME").all(::onScreen))
        assertNotNull(Screens.onScreen(home.findViewById(R.id.sideMenuButton)))
        Screens.tap(home, "Sam Lee")

        val profile = Screens.next(home)!!
        assertEquals(ProfileActivity::class.java, profile.javaClass)
        // The header (the contact) and the tabs (the links) are loads of their own.
        Screens.settleUntil { "Sam Lee" in Screens.texts(profile) && Screens.views(profile.window.decorView).filterIsInstance<TabLayout>().single().tabCount > 0 }
        assertTrue("shown: ${Screens.texts(profile)}", "Sam Lee" in Screens.texts(profile))

        // On the info tab the officer's bio reads inside its About card.
        Screens.views(profile.window.decorView).filterIsInstance<TabLayout>().single().let { it.getTabAt(it.tabCount - 1)!!.select() }
        fun bio() = profile.findViewById<TextView>(R.id.about_card_text)
        Screens.settleUntil { bio()?.text?.isNotEmpty() == true }
        assertEquals("I have helped Austin families buy their homes for fifteen years.", bio().text.toString())
        assertEquals(R.id.about_card, (bio().parent as View).id)
    }
}
