package com.ralmetia.loans.client.activities

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.loan.LetterParameterResponse
import app.startup.AppTestRunner
import app.startup.JobTest
import app.startup.Screens
import backend.str
import com.ralmetia.loans.client.AppResources.R
import com.github.clans.fab.FloatingActionMenu
import com.ralmetia.pdf.PdfViewerActivity
import kotlinx.serialization.json.JsonObject
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * The officer generates a loan's pre-qual letter from the loan's sheet: the form holds the
 * loan amount, the officer adds the purchase price, and the server's letter opens in the PDF viewer
 * ready to be emailed.
 */
@RunWith(AppTestRunner::class)
class LetterGenerationJobTest : JobTest() {

    @Test
    fun officerGeneratesThePrequalLetter() {
        val form = letterForm()
        purchasePrice(form).setText("400000")
        form.findViewById<View>(R.id.continue_button).performClick()
        // The form closes once the server made the letter and the viewer is opened.
        Screens.settleUntil(12) { form.isFinishing }

        val letter = backend.store.all("letters").single()
        assertEquals(listOf("prequal", "loan-1"), listOf(letter.str("letter_type"), letter.str("loan_guid")))
        assertEquals(listOf("400000", "350000"), listOf("purchase_price", "loan_amount").map { (letter["values"] as JsonObject).str(it) })

        val viewer = shadowOf(form).nextStartedActivity
        assertEquals(PdfViewerActivity::class.java.name, viewer.component!!.className)
        assertEquals("Prequalification Letter for Jane Doe", viewer.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals(letter.str("guid"), viewer.getStringExtra("LOAN_DOC_GUID"))
        assertTrue(File(viewer.getStringExtra("FILE_PATH_EXTRA")!!).readText().let { it.startsWith("%PDF") && "(purchase_price: 400000) Tj" in it })
        assertTrue(form.isFinishing)
        // The viewer shows the letter's page.
        val shown = Screens.start(viewer)
        val index = shown.findViewById<TextView>(R.id.pdf_page_index)
        Screens.settleUntil { index.isShown }
        assertEquals("Page 1 of 1", index.text.toString())
        // Its bar's title is the letter's subject.
        assertEquals("Prequalification Letter for Jane Doe", shown.findViewById<TextView>(R.id.screenTitle).text.toString())

        // The share button, on screen, holds email, upload and print; with a mail app on the phone and the company's
        // letters sent through the server, the email button sends the letter to the loan's borrower, and the officer is told it went.
        val share = shown.findViewById<FloatingActionMenu>(R.id.share_pdf_fab)
        assertTrue(Screens.onScreen(share)?.let { it.bottom <= shown.window.decorView.height } == true)
        share.toggle(false)
        Screens.settleUntil { listOf(R.id.email_pdf, R.id.upload_pdf, R.id.print_pdf).all { Screens.onScreen(shown.findViewById(it)) != null } }
        listOf(R.id.email_pdf, R.id.upload_pdf, R.id.print_pdf).forEach { assertTrue(Screens.onScreen(shown.findViewById(it)) != null) }
        component.sessionStorage.setBoolean("allow_sending_prequal_and_preapp_through_ralmetia", true) // the company's setting (SettingsSync)
        val mailApp = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.example.mail"; name = "com.example.mail.Compose" } }
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SEND).setType("text/html"), mailApp)
        shown.findViewById<View>(R.id.email_pdf).performClick()
        Screens.settleUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.pdf_email_sent) }
        assertEquals(app.getString(R.string.pdf_email_sent), ShadowToast.getTextOfLatestToast())
        val sent = backend.store.all("sent_emails").single()
        assertEquals(listOf(letter.str("guid"), "borrower@example.com", "officer@example.com"), listOf("loan_doc_guid", "email", "sender_email").map { sent.str(it) })

        // With the setting off, the mail app gets the letter's text and, as it says, the letter's PDF attached.
        component.sessionStorage.setBoolean("allow_sending_prequal_and_preapp_through_ralmetia", false)
        shown.findViewById<View>(R.id.email_pdf).performClick()
        val mail = shadowOf(shown).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Please find attached your Prequalification Letter.", mail.getStringExtra(Intent.EXTRA_TEXT))
        val attached = app.contentResolver.openInputStream(mail.getParcelableExtra(Intent.EXTRA_STREAM)!!)!!.reader().readText()
        assertEquals(File(viewer.getStringExtra("FILE_PATH_EXTRA")!!).readText(), attached)

        // The letter's email parameters, written as the app writes them, read back the same, their cc list included.
        val params = LetterParameterResponse("doc", "body", "subject", listOf("borrower@example.com"), null)
        val written = Buffer().also { LetterParameterResponse.requestConverter.convert(params)!!.writeTo(it) }.readUtf8()
        assertEquals(params, LetterParameterResponse.responseConverter.convert(written.toResponseBody()))
    }

    @Test
    fun withoutAPurchasePriceNoLetterIsGenerated() {
        val form = letterForm()
        form.findViewById<View>(R.id.continue_button).performClick()
        Screens.settle()

        assertTrue(backend.store.all("letters").isEmpty())
        assertNull(shadowOf(form).nextStartedActivity)
        assertFalse(form.isFinishing)
    }

    /** The officer's first loan's pre-qual letter form, opened from the loan's sheet. */
    private fun letterForm(): Activity {
        Screens.signIn("officer@example.com", "password2")
        val sheet = Screens.loanSheet()
        Screens.views(sheet.requireView()).single { it.id == R.id.prequal_letter_action }.performClick()
        val form = Screens.next(sheet.requireActivity())!!
        assertEquals(LetterGenerationMainActivity::class.java, form.javaClass)
        // The form comes from the server, the loan amount filled in.
        Screens.settleUntil(12) { Screens.texts(form).any { it.contains("350,000") } }
        return form
    }

    /** The form's empty amount field (the loan amount comes filled in). */
    private fun purchasePrice(form: Activity) =
        Screens.views(form.window.decorView).filterIsInstance<EditText>().single { it.isShown && it.text.isEmpty() }
}
