package com.ralmetia.underwriting.views

import androidx.recyclerview.widget.RecyclerView
import app.startup.AppTestRunner
import app.startup.JobTest
import app.startup.Screens
import com.ralmetia.loans.client.app.R
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The loan's DU findings hold the underwriter's messages; from the DU
 * screen the officer views the findings, whose message sections open on a tap, numbered across
 * the sections.
 */
@RunWith(AppTestRunner::class)
// A phone-sized window, so the findings list lays out all its rows.
@Config(qualifiers = "w411dp-h891dp")
class DuMessagesJobTest : JobTest() {
    @Test
    fun officerReadsTheMessagesOfTheLoansDuFindings() {
        val on = JsonPrimitive(true)
        backend.store.update("settings", mapOf("aus_setting" to JsonObject(mapOf("aus_enabled" to JsonPrimitive(false), "du_enabled" to on, "lpa_enabled" to JsonPrimitive(false), "view_du_findings_enabled" to on)))) { true }
        // The server's latest DU findings of the officer's first loan.
        backend.store.insert("du_findings", Json.parseToJsonElement("""{"loan_guid": "loan-1", "can_request_du_findings": true, "new_du_findings_available": false,
            "most_recent_aus_findings": {"aus_identifier": "DU-100", "recommendation": "Refer/Eligible", "submitted_by": "Sam Lee", "submission_number": "3",
              "analysis": {"ltv": 80, "cltv": 80, "reserve_months": 6},
              "messages": {"risks_and_eligibility": [{"__typename": "AusFindingMessage", "lender_message_line": {"text": "The loan is eligible for delivery."}, "message_id": 1}],
                "observations": [{"__typename": "AusFindingMessage", "lender_message_line": {"text": "The appraisal must be ordered."}, "message_id": 2},
                  {"__typename": "AusFindingMessage", "message_name": "CREDIT-REPORT-OBSERVATION", "lender_message_line": {"text": "The credit report lists no accounts."}, "message_id": 3, "lender_message_table_row": []}]}}}""").jsonObject)
        Screens.signIn("officer@example.com", "password2")
        Screens.launchSignedIn()

        val sheet = Screens.loanSheet()
        // The sheet's underwriting action (the company has DU) says what it does.
        sheet.requireView().findViewById<android.widget.TextView>(R.id.underwriting_action).let { assertEquals("Run DU", it.text.toString()); it.performClick() }
        val du = Screens.start(shadowOf(sheet.requireActivity()).nextStartedActivity)
        Screens.settleUntil { "View findings" in Screens.texts(du) }
        Screens.tap(du, "View findings")
        val findings = Screens.next(du)!!
        assertEquals(AUSFindingsActivity::class.java, findings.javaClass)
        Screens.settleUntil { "Observations" in Screens.texts(findings) }
        assertTrue("shown: ${Screens.texts(findings)}", Screens.texts(findings).containsAll(listOf("Summary of Findings", "Refer", "Eligible", "Risk/Eligibility", "Observations")))
        assertFalse("shown: ${Screens.texts(findings)}", Screens.texts(findings).any { it.startsWith("The appraisal must") })

        // A section opens on a tap; its messages are numbered after those of the sections before it.
        Screens.tap(findings, "Observations")
        assertTrue("shown: ${Screens.texts(findings)}", Screens.texts(findings).containsAll(listOf("2", "The appraisal must be ordered.  (MSG ID 2)")))
        assertFalse("shown: ${Screens.texts(findings)}", Screens.texts(findings).any { it.startsWith("The loan is eligible") })
        // A credit report observation whose table has no rows shows, at the list's end, as a message without a table.
        Screens.views(findings.window.decorView).filterIsInstance<RecyclerView>().single().let { it.scrollToPosition(it.adapter!!.itemCount - 1) }
        Screens.settle()
        assertTrue("shown: ${Screens.texts(findings)}", Screens.texts(findings).containsAll(listOf("3", "The credit report lists no accounts.  (MSG ID 3)")))
    }
}
