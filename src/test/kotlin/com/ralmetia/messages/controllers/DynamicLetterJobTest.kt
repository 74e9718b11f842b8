package com.ralmetia.messages.controllers

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.webkit.WebView
import app.startup.AppTestRunner
import app.startup.JobTest
import app.startup.Screens
import com.ralmetia.loans.client.activities.DynamicLetterWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * A letter the loan officer shared reaches the borrower's inbox; tapping it opens the
 * letter in the app's letters page, signed in with the borrower's session.
 */
@RunWith(AppTestRunner::class)
class DynamicLetterJobTest : JobTest() {

    @Test
    fun sharedLetterOpensInTheLettersPage() {
        val letter = openLetter()
        assertEquals(DynamicLetterWebViewActivity::class.java, letter.javaClass)
        val web = shadowOf(Screens.views(letter.window.decorView).filterIsInstance<WebView>().single())
        assertEquals("http://localhost:3000/letters/letter-1/artifact/artifact-1?fromMobile=true", web.lastLoadedUrl)
        assertTrue(web.lastAdditionalHttpHeaders["Authorization"].orEmpty().startsWith("Token token="))
    }

    @Test
    fun offlineTheLettersPageCloses() {
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val letter = openLetter { shadowOf(connectivity).setActiveNetworkInfo(null) }
        assertTrue(letter.isFinishing)
    }

    /** Signs the borrower in, opens their inbox and taps the shared letter's message ([before] the tap). */
    private fun openLetter(before: () -> Unit = {}): android.app.Activity {
        Screens.signIn("borrower@example.com", "password1")
        val inbox = Screens.start(Intent(app, MessagesActivity::class.java))
        Screens.settleUntil(12) { "Your pre-approval letter" in Screens.texts(inbox) }
        before()
        Screens.tap(inbox, "Your pre-approval letter")
        return Screens.next(inbox)!!
    }
}
