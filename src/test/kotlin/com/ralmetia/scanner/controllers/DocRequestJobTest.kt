package com.ralmetia.scanner.controllers

import android.view.View
import android.widget.EditText
import app.startup.AppTestRunner
import app.startup.JobTest
import app.startup.Screens
import backend.str
import com.ralmetia.loans.client.AppResources.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Issue 6: in one of a loan's requested-document folders the officer opens a document still
 * missing and asks the borrower for another document (request from borrower). The name is required;
 * the request reaches the server as a new borrower task.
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
        assertTrue(send.isEnabled)
        Screens.tap(send) // Next: the document joins the request
        Screens.tap(send) // Send
        Screens.settleUntil(12) { backend.store.all("borrower_tasks").isNotEmpty() && request.isFinishing }

        assertEquals(listOf("W-2 forms" to "loan-1"), backend.store.all("borrower_tasks").map { it.str("taskName") to it.str("loanGuid") })
        assertTrue(request.isFinishing)
    }
}
