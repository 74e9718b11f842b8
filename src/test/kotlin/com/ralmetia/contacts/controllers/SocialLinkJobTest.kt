package com.ralmetia.contacts.controllers

import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import app.startup.AppTestRunner
import app.startup.Screens
import backend.Backend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Issue 7: a loan officer opens their profile from home and follows one of its social links into the in-app page. */
@RunWith(AppTestRunner::class)
class SocialLinkJobTest {
    private lateinit var backend: Backend

    @Before
    fun startBackend() {
        backend = Backend.start()
        Screens.setUp(RuntimeEnvironment.getApplication())
    }

    @After
    fun stopBackend() = backend.stop()

    private fun texts(activity: Activity) = Screens.views(activity.window.decorView).filterIsInstance<TextView>().filter { it.isShown }
    private fun tap(view: View) = generateSequence(view) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()

    @Test
    fun officerOpensTheirSocialLink() {
        Screens.signIn("officer@example.com", "password2")
        val app = RuntimeEnvironment.getApplication()
        Screens.start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        val home = Screens.start(Intent(app, HomeActivity::class.java))
        repeat(6) { if (texts(home).none { it.text.toString() == "Sam Lee" }) Screens.settle() }
        tap(texts(home).first { it.text.toString() == "Sam Lee" })
        val profile = Screens.next(home)!!

        // The actions tab lists the officer's social links from the server.
        repeat(6) { if (texts(profile).none { it.text.toString() == "LinkedIn" }) Screens.settle() }
        tap(texts(profile).first { it.text.toString() == "LinkedIn" })

        val page = Screens.next(profile)!!
        assertEquals(SocialLinkActivity::class.java, page.javaClass)
        val web = Screens.views(page.window.decorView).filterIsInstance<WebView>().single()
        assertEquals("https://www.linkedin.com/in/samlee-example", shadowOf(web).lastLoadedUrl)
    }
}
