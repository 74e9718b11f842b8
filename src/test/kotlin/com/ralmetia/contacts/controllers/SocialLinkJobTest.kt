package com.ralmetia.contacts.controllers

import android.content.Intent
import android.webkit.WebView
import app.startup.AppTestRunner
import app.startup.JobTest
import app.startup.Screens
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** A loan officer opens their profile from home and follows one of its social links into the in-app page. */
@RunWith(AppTestRunner::class)
class SocialLinkJobTest : JobTest() {
    @Test
    fun officerOpensTheirSocialLink() {
        Screens.signIn("officer@example.com", "password2")
        Screens.startLauncher()
        val home = Screens.start(Intent(app, HomeActivity::class.java))
        Screens.tap(home, "Sam Lee")
        val profile = Screens.next(home)!!

        // The actions tab lists the officer's social links from the server.
        Screens.tap(profile, "LinkedIn")

        // The page opens once the screen's custom-tabs check (an IO single) has answered.
        Screens.settleUntil(12) { shadowOf(profile).peekNextStartedActivity()?.component?.className == SocialLinkActivity::class.java.name }
        val page = Screens.next(profile)!!
        assertEquals(SocialLinkActivity::class.java, page.javaClass)
        val web = Screens.views(page.window.decorView).filterIsInstance<WebView>().single()
        assertEquals("https://www.linkedin.com/in/samlee-example", shadowOf(web).lastLoadedUrl)
    }
}
