package com.ralmetia.forms.controllers

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import app.startup.AppTestRunner
import app.startup.JobTest
import app.startup.Screens
import backend.bool
import backend.str
import com.ralmetia.loans.client.app.R
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Custom form requests: the loan officer requests a form from a loan's borrower; the
 * borrower opens a requested form (as the dashboard's "give consent" card and the form-request
 * message open it), answers it and sends it. Each reaches the server.
 */
@RunWith(AppTestRunner::class)
class CustomFormRequestJobTest : JobTest() {
    /** The officer, from a loan's documents, requests eConsent from the loan's borrower. */
    @Test
    fun officerRequestsAFormFromABorrowerOfTheLoan() {
        Screens.signIn("officer@example.com", "password2")

        // A document's requirement sheet offers the requests the loan allows (loan-1: eConsent).
        val docSheet = Screens.payStubSheet()
        val docs = docSheet.requireActivity()
        Screens.tap(docSheet.requireDialog().window!!.decorView, "Request eConsent")
        val sender = Screens.next(docs)!!
        assertEquals(CustomFormRequestSenderActivity::class.java, sender.javaClass)
        // The loan's borrower is listed, checked.
        Screens.settleUntil(12) { "Jane Doe" in Screens.texts(sender) }
        // The bar at the top names the request and goes back; the select-all box and the list's headers say what they are.
        assertEquals(listOf("Request eConsent", "Select all", "Recipient", "Request status"), listOf(R.id.title_text, R.id.check_all, R.id.contact_header, R.id.status_header).map { sender.findViewById<TextView>(it).text.toString() })
        assertTrue(sender.findViewById<View>(R.id.goBackButton).hasOnClickListeners())
        val jane = Screens.views(sender.window.decorView).filterIsInstance<TextView>().single { it.text == "Jane Doe" }.parent.parent as View
        // Select all starts as the rows do (checked); the list's headers stand above it.
        assertEquals(listOf(true, true), listOf(jane.findViewById<CheckBox>(R.id.checkbox), sender.findViewById<CheckBox>(R.id.check_all)).map { it.isChecked })
        val parts = listOf(R.id.contact_header, R.id.status_header, R.id.recipient_list, R.id.send_request_button)
        assertEquals(parts, Screens.views(sender.window.decorView).map { it.id }.filter { it in parts })
        sender.findViewById<View>(R.id.send_request_button).performClick()
        // The screen closes once the server has the requests.
        Screens.settleUntil(12) { sender.isFinishing }

        // A new request of that form for the loan per borrower, owned by the borrower's app user where
        // there is one (the co-borrower has none; the seed holds one other request, form-request-1).
        val created = backend.store.all("form_requests").filter { it.str("guid") != "form-request-1" }
        assertEquals(listOf(listOf("loan-1", "econsent_request", "borrower@example.com", "user-borrower-1"), listOf("loan-1", "econsent_request", "john@example.com", "")),
            created.map { listOf(it.str("loan_guid"), it.str("form_type"), it.str("owner_email"), it.str("owner_guid")) })
        assertTrue(sender.isFinishing)
    }

    @Test
    fun borrowerAnswersTheRequestedFormAndTheAnswerReachesTheServer() {
        Screens.signIn("borrower@example.com", "password1")

        val form = Screens.start(Intent(app, CustomFormRequestActivity::class.java).putExtra("REQUEST_GUID", "form-request-1"))
        // The form shows once the server sent it.
        Screens.settleUntil(12) { Screens.views(form.window.decorView).any { it is SwitchCompat && it.isShown } }
        val consent = Screens.views(form.window.decorView).filterIsInstance<SwitchCompat>().single { it.isShown }
        consent.performClick()
        form.findViewById<View>(R.id.continue_button).let { assertTrue(it.isShown); it.performClick() }
        // The form closes once the server took the answer.
        Screens.settleUntil(12) { form.isFinishing }

        val stored = backend.store.findBy("form_requests", "guid", "form-request-1")!!
        assertTrue(stored.toString(), stored.bool("completed"))
        val values = (stored["form_def"] as JsonObject)["values"] as JsonObject
        // A checked switch is sent as "1".
        assertEquals("1", (values["econsent_accepted"] as JsonPrimitive).content)
        assertTrue(form.isFinishing)
    }
}
