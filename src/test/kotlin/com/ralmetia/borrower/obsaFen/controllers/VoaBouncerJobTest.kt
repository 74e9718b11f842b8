package com.ralmetia.borrower.obsaFen.controllers

import android.app.Activity
import android.webkit.WebView
import app.startup.AppTestRunner
import app.startup.JobTest
import app.startup.Screens
import backend.str
import com.ralmetia.contacts.controllers.SocialLinkActivity
import com.ralmetia.loans.client.activities.VOABouncerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The borrower verifies their assets from the dashboard's quick link. The bouncer asks the
 * server for the borrower's single sign-on link into the asset pages and opens it in the app.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "h1400dp") // a tall screen: the dashboard list composes only the rows in view
class VoaBouncerJobTest : JobTest() {

    @Test
    fun verifyAssetsLinkOpensTheBorrowersAssetPages() {
        val home = dashboard()
        Screens.tap(home, "Verify your assets")
        val bouncer = Screens.next(home)!!
        assertEquals(VOABouncerActivity::class.java, bouncer.javaClass)
        // It opens the page and closes once the server's link is in.
        Screens.settleUntil(12) { bouncer.isFinishing }
        val page = Screens.next(bouncer)!!
        assertEquals(SocialLinkActivity::class.java, page.javaClass)
        assertTrue(bouncer.isFinishing)

        // The link the server issued the borrower for the asset page (123) of the verification.
        val link = backend.store.all("voa_sso_links").single()
        assertEquals(listOf("user-borrower-1", "123", "verification_of_assets"), listOf("user_guid", "page_number", "set_key").map(link::str))
        val web = Screens.views(page.window.decorView).filterIsInstance<WebView>().single()
        // Opened over https, as the app opens every link (StringUtils.sanitizeUrl).
        assertEquals("https://localhost:3000/voa/sso?token=${link.str("guid")}", shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun unreachableServerClosesTheBouncerWithAnIssue() {
        val home = dashboard()
        backend.stop()
        Screens.tap(home, "Verify your assets")
        val bouncer = Screens.next(home)!!
        Screens.settleUntil(12) { bouncer.isFinishing }
        assertTrue(ShadowToast.showedToast("There was an issue"))
        assertTrue(bouncer.isFinishing)
    }

    /** The signed-in borrower's dashboard, opened from the launcher. */
    private fun dashboard(): Activity {
        Screens.signIn("borrower@example.com", "password1")
        var activity = Screens.startLauncher()
        Screens.settleUntil(12) { if (activity !is TalreDorComposeActivity) Screens.next(activity)?.let { activity = it }; activity is TalreDorComposeActivity }
        assertEquals(TalreDorComposeActivity::class.java, activity.javaClass)
        return activity
    }
}
