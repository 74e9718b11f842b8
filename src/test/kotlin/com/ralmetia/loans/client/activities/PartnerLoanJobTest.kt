package com.ralmetia.loans.client.activities

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.loan.LoanRelatedContact
import app.loans.list.LoanListAdapter
import app.nav.BottomNavListBuilder
import app.nav.NavItem
import app.startup.AppTestRunner
import app.startup.JobTest
import app.startup.Screens
import com.ralmetia.loans.client.appresources.R
import backend.str
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/**
 * A real-estate partner, signed in, opens a loan from the loans list: its details
 * (borrower, the milestone it is at, its contacts) and from there its whole progress.
 */
@RunWith(AppTestRunner::class)
class PartnerLoanJobTest : JobTest() {

    @Test
    fun partnerOpensALoansDetailsAndItsProgress() {
        // The partner's company has the new partner loan experience turned on.
        val settings = backend.store.all("settings").single()
        val features = JsonObject(settings["feature_setting"] as JsonObject + ("enable_new_partner_loan_experience" to JsonPrimitive(true)))
        backend.store.update("settings", mapOf("feature_setting" to features)) { true }
        // The loan has a buyer's agent, sent as the loan's buyer_agent (a LoanPartner and its partner).
        val agent = Json.parseToJsonElement("""{"__typename": "LoanPartner", "id": "lp-1", "company_name": "Harbor Homes", "name": "Quinn Agent",
            "phone": "5550108005", "email": "quinn@example.com", "cell_phone": "5550108006",
            "partner": {"__typename": "Partner", "id": "8005", "guid": "partner-8005", "can_be_edited_by_other_personas": false}}""")
        backend.store.update("loans", mapOf("buyer_agent" to agent)) { true }
        Screens.signIn("partner@example.com", "password7")
        val main = Screens.startLauncher() // the start loads the company's settings, then moves on

        // The navigation's Loans item opens the loans list; the partner taps the first loan.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        BottomNavListBuilder(component.permissionChecker).buildList(NavItem.ContactsItem, host)
        NavItem.LoansItem.onSelect()
        val loans = Screens.next(host)!!
        assertEquals(LoanListActivity::class.java, loans.javaClass)
        val list = Screens.views(loans.window.decorView).filterIsInstance<RecyclerView>().single { it.adapter is LoanListAdapter }
        Screens.settleUntil(12) { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        val details = Screens.next(loans)!!
        assertEquals(LoanDetailsV2::class.java, details.javaClass)
        Screens.settleUntil { "Jane Doe" in Screens.texts(details) }
        val shown = Screens.texts(details)
        assertTrue("shown: $shown", shown.containsAll(listOf("Jane Doe", "1/3 completed", "Processing", "Sam Lee", "Loan Officer")))
        // A contact with the same id is the same contact, in a set too, whatever name it shows.
        assertEquals(1, setOf(LoanRelatedContact(id = "2", fullName = "Sam Lee"), LoanRelatedContact(id = "2", fullName = "Sam")).size)
        // The buyer's agent is listed by name.
        assertTrue("shown: $shown", shown.containsAll(listOf("Quinn Agent", "Buyer's Agent")))

        details.findViewById<View>(R.id.progress_button).performClick()
        val progress = Screens.next(details)!!
        assertEquals(LoanProgressActivity::class.java, progress.javaClass)
        Screens.settleUntil { "Closing" in Screens.texts(progress) }
        assertTrue("shown: ${Screens.texts(progress)}", Screens.texts(progress).containsAll(listOf("Application", "Processing", "Closing")))
        // A step's label ("Step 2 of 3") stands below its ring, clear of it.
        val steps = Screens.views(progress.window.decorView).filter { it.id == R.id.loan_milestone_step && it.isShown }
        assertTrue(steps.isNotEmpty() && steps.all { it.top >= (it.parent as View).findViewById<View>(R.id.loan_milestone_count).bottom })

        // A loan whose only milestone is complete shows that one alone.
        val guid = details.intent.getStringExtra(LoanDetailsV2.loanIdExtraKey)!!
        val first = (backend.store.findBy("loans", "guid", guid)!!["loan_milestones"] as JsonArray).take(1)
        backend.store.update("loans", mapOf("loan_milestones" to JsonArray(first))) { it.str("guid") == guid }
        val single = Screens.start(details.intent)
        Screens.settleUntil { "1/1 completed" in Screens.texts(single) }
        assertTrue("shown: ${Screens.texts(single)}", Screens.texts(single).containsAll(listOf("1/1 completed", "Application")))
    }
}
