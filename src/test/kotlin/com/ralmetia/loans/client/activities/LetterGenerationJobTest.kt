package com.ralmetia.loans.client.activities

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.startup.AppTestRunner
import app.startup.JobTest
import app.startup.Screens
import backend.str
import com.ralmetia.loans.client.AppResources.R
import com.ralmetia.pdf.PdfViewerActivity
import kotlinx.serialization.json.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * Issue 6: the officer generates a loan's pre-qual letter from the loan's sheet: the form holds the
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
        Screens.settle()

        val letter = backend.store.all("letters").single()
        assertEquals(listOf("prequal", "loan-1"), listOf(letter.str("letter_type"), letter.str("loan_guid")))
        assertEquals(listOf("400000", "350000"), listOf("purchase_price", "loan_amount").map { (letter["values"] as JsonObject).str(it) })

        val viewer = shadowOf(form).nextStartedActivity
        assertEquals(PdfViewerActivity::class.java.name, viewer.component!!.className)
        assertEquals("Prequalification Letter for Jane Doe", viewer.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals(letter.str("guid"), viewer.getStringExtra("LOAN_DOC_GUID"))
        assertTrue(File(viewer.getStringExtra("FILE_PATH_EXTRA")!!).readText().let { it.startsWith("%PDF") && "(purchase_price: 400000) Tj" in it })
        assertTrue(form.isFinishing)
        // Issue 26: the viewer shows the letter's page.
        val index = Screens.start(viewer).findViewById<TextView>(R.id.pdf_page_index)
        Screens.settleUntil { index.isShown }
        assertEquals("Page 1 of 1", index.text.toString())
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
        return form
    }

    /** The form's empty amount field (the loan amount comes filled in). */
    private fun purchasePrice(form: Activity) =
        Screens.views(form.window.decorView).filterIsInstance<EditText>().single { it.isShown && it.text.isEmpty() }
}
