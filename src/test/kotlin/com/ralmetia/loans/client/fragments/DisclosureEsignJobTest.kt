package com.ralmetia.loans.client.fragments

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.startup.AppTestRunner
import app.startup.JobTest
import app.startup.Screens
import backend.bool
import backend.str
import com.ralmetia.loans.client.activities.EsignActivity
import com.ralmetia.loans.client.activities.RequestedDocsActivity
import com.ralmetia.loans.client.dialogs.DisclosureAssignmentBottomSheet
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import com.ralmetia.loans.client.R
import com.ralmetia.twoFactorAuth.controllers.TwoFactorAuthDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * A partner opens a disclosures link; the loan's requests list the disclosure assigned to
 * them (not the borrower's), and they e-sign it: after their two-factor code the signing
 * page opens with their session, and its end completes the assignment on the server and closes the page.
 */
@RunWith(AppTestRunner::class)
class DisclosureEsignJobTest : JobTest() {

    @Test
    fun partnerSignsTheirDisclosureFromALink() {
        Screens.signIn("partner@example.com", "password7")
        backend.store.update("users", mapOf("two_factor_code" to JsonPrimitive("654321"))) { it.str("email") == "partner@example.com" }
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.lendingapp.example/disclosures?loan_guid=loan-1&package_guid=pkg-1"))
            .addCategory(Intent.CATEGORY_BROWSABLE)
        val main = Screens.next(Screens.start(link.setClassName(app, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)))!!
        // The start loads the session's data from the server, then opens the link's screen.
        val docs = Screens.started(main) as FragmentActivity
        assertEquals(RequestedDocsActivity::class.java, docs.javaClass)

        Screens.settleUntil { "Sign the Loan Estimate" in Screens.texts(docs) }
        assertEquals(1, Screens.texts(docs).count { it == "Sign the Loan Estimate" })
        Screens.tap(docs, "Sign the Loan Estimate")
        val sheet = docs.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<DisclosureAssignmentBottomSheet>().single()
        // The sheet shows the assignment's own action only, no contact row ("Send").
        val offered = Screens.texts(sheet.dialog!!.window!!.decorView)
        assertFalse("shown: $offered", "Send" in offered)
        Screens.tap(sheet.dialog!!.window!!.decorView, "Sign")
        // What opens comes with the server's answer (the assignment's redirect).
        // The partner has two-factor: the document asks for a code first (sent by the method
        // chosen); a wrong code is refused, the right one goes on to the signing page.
        val twoFactor = Screens.started(docs)
        assertEquals(TwoFactorAuthDialog::class.java, twoFactor.javaClass)
        Screens.settleUntil { Screens.views(twoFactor.window.decorView).any { it is RadioButton } }
        Screens.tap(twoFactor, "Email to partner@example.com") { it is RadioButton }
        Screens.button(twoFactor, "Send code")!!.performClick()
        assertEquals("Authentication code", twoFactor.findViewById<EditText>(R.id.two_factor_code).hint?.toString())
        fun verify(code: String, done: () -> Boolean) {
            twoFactor.findViewById<EditText>(R.id.two_factor_code).setText(code)
            Screens.button(twoFactor, "Verify code")!!.performClick()
            Screens.settleUntil(done = done)
            assertTrue(Screens.texts(twoFactor).toString(), done())
        }
        verify("000000") { "The code you entered is invalid." in Screens.texts(twoFactor) }
        assertFalse(twoFactor.isFinishing)
        verify("654321") { twoFactor.isFinishing }
        shadowOf(docs).receiveResult(twoFactor.intent, shadowOf(twoFactor).resultCode, shadowOf(twoFactor).resultIntent)

        val esign = Screens.started(docs)
        assertEquals(EsignActivity::class.java, esign.javaClass)
        // Its own bar (the app has no window bar) shows the document's name.
        assertEquals("Sign the Loan Estimate", esign.findViewById<TextView>(R.id.title_text).text.toString())
        val page = shadowOf(Screens.views(esign.window.decorView).filterIsInstance<WebView>().single())
        assertEquals("http://localhost:3000/esign/asg-1", page.lastLoadedUrl)
        assertTrue(page.lastAdditionalHttpHeaders["Authorization"].orEmpty().startsWith("Token token="))

        // The signing page's own steps stay in the page; once signed, it goes to the server's callback.
        val webView = Screens.views(esign.window.decorView).filterIsInstance<WebView>().single()
        @Suppress("DEPRECATION")
        assertFalse(page.webViewClient.shouldOverrideUrlLoading(webView, "http://localhost:3000/esign/asg-1?page=2"))
        assertFalse(esign.isFinishing)
        @Suppress("DEPRECATION")
        page.webViewClient.shouldOverrideUrlLoading(webView, "http://localhost:3000/disclosures/esign_callback?assignment_guid=asg-1")
        Screens.settleUntil { esign.isFinishing }
        assertTrue(esign.isFinishing)
        val assignments = (backend.store.findBy("disclosure_packages", "guid", "pkg-1")!!["assignments"] as JsonArray).map { it as JsonObject }
        assertEquals(listOf(true, false), assignments.map { it.bool("completed") })
    }
}
