package com.ralmetia.creditV2.controllers

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.loan.Loan
import app.loan.LoanType
import app.startup.AppTestRunner
import app.startup.JobTest
import app.startup.Screens
import backend.str
import com.ralmetia.creditV2.views.CreditOrderForm
import com.ralmetia.loans.client.app.R
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * A loan officer orders a soft credit check for a loan whose borrowers have authorized it:
 * each borrower's form is completed, the order confirmed, and it reaches the server; the screen
 * then shows the order as pending.
 */
@RunWith(AppTestRunner::class)
class CreditOrderJobTest : JobTest() {
    private val started = mutableListOf<Activity>()

    @After
    fun finishStarted() = started.forEach { it.finish() }

    @Test
    fun officerOrdersASoftCreditCheckAndSeesItPending() {
        Screens.signIn("officer@example.com", "password2")

        // The intent the loan's bottom sheet builds for its credit action.
        val intent = Intent(app, CreditActivityV2::class.java).putExtra("CREDIT_LOAN_ID", Loan(LoanType.LOAN, "loan-1"))
        val screen = Robolectric.buildActivity(CreditActivityV2::class.java, intent).setup().get().also(started::add)
        fun forms() = Screens.views(screen.window.decorView).filterIsInstance<CreditOrderForm>()
        Screens.settleUntil(12) { forms().size == 2 }

        // One form per borrower, showing the borrower's birth date and SSN from the server; the officer corrects each by hand.
        val forms = forms()
        assertEquals(2, forms.size)
        // The step's title names the report type (the header reads "Credit" before a step sets it).
        assertEquals("Soft credit check", screen.findViewById<TextView>(R.id.credit_header_title).text.toString())
        forms.forEachIndexed { i, form ->
            // Each form reads whole: its title, each field's label and its Edit button, which opens its fields on screen.
            assertTrue("form $i: ${Screens.texts(form)}", form.height > 0 && Screens.texts(form).containsAll(listOf(listOf("Borrower", "Co-borrower")[i], "Date of birth", "SSN", "Edit")))
            assertTrue("form $i: ${Screens.texts(form)}", Screens.texts(form).containsAll(listOf(listOf("14 Feb 1986", "30 Sep 1984")[i], listOf("123-45-6789", "234-56-7890")[i])))
            Screens.tap(form, "Edit")
            // The screen scrolls each field into sight, as the user does.
            assertTrue(Screens.views(form).filterIsInstance<EditText>().all { it.requestRectangleOnScreen(Rect(0, 0, it.width, it.height), true); Screens.onScreen(it) != null })
            Screens.fill(screen, "###-##-####", "12345678$i")
            // A birth date with month 13 and day 45 is refused, not rolled over into another date.
            Screens.fill(screen, "MM-DD-YYYY", "13-45-1985")
            Screens.tap(form, "Submit")
            assertTrue("form $i: ${Screens.texts(form)}", "Invalid or missing date" in Screens.texts(form))
            Screens.fill(screen, "MM-DD-YYYY", "04-1${i}-1985")
            Screens.tap(form, "Submit")
        }
        screen.findViewById<View>(R.id.credit_order_credit_submit).performClick()
        // The confirmation names the report type, and its button orders.
        val confirmation = Screens.texts(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue("shown: $confirmation", confirmation.containsAll(listOf("Order a soft credit check for this loan?", "Order credit")))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.credit_dialog_positive_button).performClick()
        // Once the server took the order, the screen starts over.
        Screens.settleUntil(12) { shadowOf(screen).peekNextStartedActivity() != null }

        // The order reached the server with both borrowers, and the loan's credit is now ordered.
        val order = backend.store.all("credit_orders").single()
        assertEquals(JsonPrimitive("SOFT"), order["credit_type"])
        assertEquals(listOf("123456780" to "1985-04-10", "123456781" to "1985-04-11"), (order["borrowers"] as JsonArray).map { (it as JsonObject).let { b -> (b["ssn"] as JsonPrimitive).content to (b["dob"] as JsonPrimitive).content } })
        assertEquals(JsonPrimitive("SOFT_ORDERED"), backend.store.findBy("credit_states", "loan_guid", "loan-1")!!["state"])

        // The screen starts over and shows the order as pending.
        val pending = Screens.next(screen)!!.also(started::add)
        fun shown() = Screens.texts(pending)
        Screens.settleUntil(12) { shown().containsAll(listOf("Credit report ordered", "Jane Doe & John Doe", "Soft pull credit")) }
        assertTrue("shown: ${shown()}", shown().containsAll(listOf("Credit", "Credit report ordered", "The soft credit report was ordered.", "Jane Doe & John Doe")))
        // The order's type and date come back with the loan's credit status.
        assertTrue("shown: ${shown()}", "Soft pull credit" in shown() && shown().any { it.matches(Regex("Last updated \\w+ \\d+, \\d{4}")) })

        // With the co-borrower's authorization missing, his card opens the authorization-method screen: on a phone's
        // screen (640dp high) its four methods and Next lie within the window.
        RuntimeEnvironment.setQualifiers("+h640dp")
        backend.store.update("credit_states", mapOf("state" to JsonPrimitive("NOT_ORDERED"), "borrower_authorization" to JsonPrimitive("PENDING"),
            "co_borrower_authorization" to JsonPrimitive("NONE"))) { it["loan_guid"] == JsonPrimitive("loan-1") }
        val auth = Robolectric.buildActivity(CreditActivityV2::class.java, intent).setup().get().also(started::add)
        Screens.tap(auth, "John Doe")
        fun node(text: String) = Screens.nodes(auth).firstOrNull { text in Screens.texts(it) }
        Screens.settleUntil { node("Next") != null }
        listOf("Phone", "Face to face", "Mail", "No authorization given", "Next").forEach { assertTrue(it, node(it)!!.run { positionInWindow.y + size.height <= auth.window.decorView.height }) }
        // He authorized by phone; once the officer updates it, the screen starts over with his authorization received.
        listOf("Phone", "Next").forEach { Screens.tap(auth, it) }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.credit_dialog_positive_button).performClick()
        Screens.settleUntil(12) { shadowOf(auth).peekNextStartedActivity() != null }
        assertEquals(listOf("CO_BORROWER", "PHONE", "AUTHORIZED"), backend.store.all("credit_auth_consents").single().let { listOf(it.str("borrower_type"), it.str("consent_type")) } +
            backend.store.findBy("credit_states", "loan_guid", "loan-1")!!.str("co_borrower_authorization"))
        val consented = Screens.next(auth)!!.also(started::add)
        Screens.settleUntil(12) { "Authorization received" in Screens.texts(consented) }
        assertTrue("shown: ${Screens.texts(consented)}", Screens.texts(consented).containsAll(listOf("John Doe", "Authorization received", "Authorization pending")))
        // For a loan its borrower has not authorized, the officer sends him a request; the screen starts over with it pending.
        val asking = Robolectric.buildActivity(CreditActivityV2::class.java, Intent(app, CreditActivityV2::class.java)
            .putExtra("CREDIT_LOAN_ID", Loan(LoanType.LOAN, "loan-2"))).setup().get().also(started::add)
        listOf("Alex Kim", "No authorization given", "Next").forEach { Screens.tap(asking, it) }
        Screens.settleUntil(12) { asking.findViewById<EditText>(R.id.description_edit_text) != null }
        asking.findViewById<EditText>(R.id.description_edit_text).setText("Not given yet")
        asking.findViewById<View>(R.id.credit_request_auth_button).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.credit_dialog_positive_button).performClick()
        Screens.settleUntil(12) { shadowOf(asking).peekNextStartedActivity() != null }
        assertEquals(listOf("PENDING", "Not given yet"), listOf(backend.store.findBy("credit_states", "loan_guid", "loan-2")!!.str("borrower_authorization"),
            backend.store.all("credit_auth_requests").single().str("description")))
        val requested = Screens.next(asking)!!.also(started::add)
        Screens.settleUntil(12) { "Authorization pending" in Screens.texts(requested) }
        assertTrue("shown: ${Screens.texts(requested)}", Screens.texts(requested).containsAll(listOf("Alex Kim", "Authorization pending")))
        // The officer reminds him; the reminder reaches the server and the screen starts over, with no failure shown.
        Screens.tap(requested, "Alex Kim")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.credit_dialog_positive_button).performClick()
        Screens.settleUntil(12) { shadowOf(requested).peekNextStartedActivity() != null }
        assertEquals(listOf("loan-2", "[\"BORROWER\"]"), backend.store.all("credit_auth_reminders").single().let { listOf(it.str("loan_guid"), it["borrower_types"].toString()) })
        val reminded = Screens.next(requested)!!.also(started::add)
        Screens.settleUntil(12) { "Authorization pending" in Screens.texts(reminded) }
        assertTrue("shown: ${Screens.texts(reminded)}", Screens.texts(reminded).let { "Alex Kim" in it && "Reminder not sent" !in it })
        // With both borrowers authorized and neither report type offered, the screen opens on the choice of type.
        backend.store.update("credit_states", mapOf("state" to JsonPrimitive("NOT_ORDERED"), "borrower_authorization" to JsonPrimitive("AUTHORIZED"),
            "co_borrower_authorization" to JsonPrimitive("AUTHORIZED"), "soft_credit_check" to JsonPrimitive(false))) { it["loan_guid"] == JsonPrimitive("loan-1") }
        val choosing = Robolectric.buildActivity(CreditActivityV2::class.java, intent).setup().get().also(started::add)
        Screens.settleUntil(12) { "Hard credit check" in Screens.texts(choosing) }
        assertTrue("shown: ${Screens.texts(choosing)}", Screens.texts(choosing).containsAll(listOf("Hard credit check", "Soft credit check")))
    }
}
