package com.ralmetia.inAppFeedback.activities

import app.nav.DrawerBuilder
import app.startup.AppTestRunner
import app.startup.JobTest
import app.startup.Screens
import com.ralmetia.inAppFeedback.views.InAppFeedbackWebView
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** When the company allows in-app feedback, the side menu offers its feedback link, new until opened; it opens the page in the app. */
@RunWith(AppTestRunner::class)
class FeedbackJobTest : JobTest() {
    @Test
    fun theSideMenusFeedbackLinkOpensItsPage() {
        val features = backend.store.all("settings").single()["feature_setting"] as JsonObject
        val allowed = mapOf("allow_in_app_feedback_links" to JsonPrimitive(true), "display_new_notification_in_app_feedback_links" to JsonPrimitive(true))
        backend.store.update("settings", mapOf("feature_setting" to JsonObject(features + allowed))) { true }
        Screens.signIn("borrower@example.com", "password1")
        // The start after sign-in loads the company's settings on the way to the borrower's home.
        val main = Screens.startLauncher()
        val host = Screens.next(main)!!
        val drawer = DrawerBuilder(component.permissionChecker)
        drawer.buildDrawerStateDefaults(host)
        // The link comes with the server's answer.
        Screens.settleUntil(12) { drawer.uiState.value.inAppFeedBack != null }
        val feedback = drawer.uiState.value.inAppFeedBack!!
        assertEquals("Tell us what you think", feedback.title)
        assertTrue(feedback.showNew)

        feedback.click()
        val page = Screens.next(host)!!
        assertEquals(InAppFeedbackWebViewActivity::class.java, page.javaClass)
        val web = Screens.views(page.window.decorView).filterIsInstance<InAppFeedbackWebView>().single()
        assertEquals("http://localhost:3000/feedback/mobile", shadowOf(web).lastLoadedUrl)

        // Opened once, the link is no longer marked new.
        drawer.buildDrawerStateDefaults(host)
        Screens.settleUntil(12) { drawer.uiState.value.inAppFeedBack != null }
        assertFalse(drawer.uiState.value.inAppFeedBack!!.showNew)
    }
}
