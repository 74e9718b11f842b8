package com.ralmetia.scanner.controllers

import android.view.View
import android.widget.EditText
import app.startup.AppTestRunner
import app.startup.JobTest
import app.startup.Screens
import backend.str
import com.ralmetia.loans.client.AppResources.R
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * In one of a loan's requested-document folders the officer opens a document still
 * missing and asks the borrower for other documents (request from borrower), two at once. The name is required;
 * each requested document reaches the server as a new document folder of the loan, its description the folder's message.
 */
@RunWith(AppTestRunner::class)
class DocRequestJobTest : JobTest() {

    @Test
    fun theOfficerRequestsADocumentFromTheBorrower() {
        Screens.signIn("officer@example.com", "password2")
        val docSheet = Screens.payStubSheet()
        val docs = docSheet.requireActivity()
        Screens.tap(docSheet.requireDialog().findViewById<View>(R.id.borrowerRequestButton))
        val request = Screens.next(docs)!!
        assertEquals(DocRequestActivity::class.java, request.javaClass)

        val name = request.findViewById<View>(R.id.document_name_edit_text).let { Screens.views(it) }.filterIsInstance<EditText>().first()
        val send = request.findViewById<View>(R.id.send_request_button)
        name.requestFocus()
        assertFalse("a request without a document name can't be sent", send.isEnabled)
        name.setText("W-2 forms")
        name.clearFocus()
        request.findViewById<EditText>(R.id.doc_description).setText("Both years, all pages")
        assertTrue(send.isEnabled)
        Screens.tap(send) // Next: the document joins the request
        // The list's add-another row shows its words; the name field and the button lie whole on the screen
        fun whole(view: View) = Screens.onScreen(view)?.let { it.width() == view.width && it.height() == view.height } == true
        Screens.tap(request, "Request a document") // a second document
        assertTrue(whole(name))
        name.setText("Tax returns")
        Screens.tap(send) // Next
        assertTrue(whole(send))
        Screens.tap(request, "Request 2 documents") // Send: both documents at once
        fun folders() = (backend.store.findBy("loans", "guid", "loan-1")!!["loan_doc_folders"] as JsonArray).map { it as JsonObject }
        Screens.settleUntil(12) { folders().any { it.str("name") == "Tax returns" } && request.isFinishing }

        assertEquals(listOf("W-2 forms" to "Both years, all pages", "Tax returns" to ""),
            folders().filter { it.str("name") in listOf("W-2 forms", "Tax returns") }.map { it.str("name") to it.str("status_message") })
        assertTrue(request.isFinishing)
    }
}
