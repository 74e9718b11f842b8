package com.ralmetia.loans.client.activities

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.loans.ui.ContactListAdapter
import app.loans.ui.ContactSectionCallbacks
import app.startup.AppTestRunner
import app.startup.JobTest
import app.startup.Screens
import backend.str
import com.ralmetia.loans.client.AppResources.R
import com.ralmetia.share.dialogs.UnifiedShareFlowBottomSheet
import com.ralmetia.snui.widget.SNUIIconButton
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * Where the company lets officers edit a loan's related contacts, the loan's sheet opens
 * them: the loan's buyer's agent and its partners, those added through the loan app too; an agent is chosen from the
 * officer's partners, or is a new partner the app is shared with.
 */
@RunWith(AppTestRunner::class)
class RelatedContactsJobTest : JobTest() {
    @Test
    fun theLoansAgentAndPartnersAreShown() {
        val features = backend.store.all("settings").single()["feature_setting"] as JsonObject
        val allowed = mapOf("edit_loan_related_contacts_on_mobile" to JsonPrimitive(true), "partners_enabled" to JsonPrimitive(true), "unified_share_flow_enabled" to JsonPrimitive(true))
        backend.store.update("settings", mapOf("feature_setting" to JsonObject(features + allowed))) { true }
        val permissions = backend.store.findBy("users", "email", "officer@example.com")!!["permissions"] as JsonObject
        backend.store.update("users", mapOf("permissions" to JsonObject(permissions + ("allowCreatePartner" to JsonPrimitive(true))))) { it.str("email") == "officer@example.com" }
        Screens.signIn("officer@example.com", "password2")
        // The start after sign-in loads the company's settings.
        val main = Screens.startLauncher()
        Screens.next(main)
        val sheet = Screens.loanSheet()
        sheet.requireView().findViewById<View>(R.id.related_contacts_action).performClick()
        val screen = Screens.next(sheet.requireActivity())!!
        assertEquals(RelatedContactsMainActivity::class.java, screen.javaClass)
        Screens.settleUntil(12) { Screens.texts(screen).containsAll(listOf("Riley Buyer", "Casey Escrow", "Morgan Title")) }

        val shown = Screens.texts(screen)
        assertTrue("shown: $shown", shown.containsAll(listOf("Related contacts", "Riley Buyer", "Casey Escrow", "Morgan Title")))

        // "Add seller's agent" lists the officer's partners; the one chosen is stored as the loan's seller's agent, and listed.
        Screens.tap(screen, "Add seller's agent")
        val select = Screens.next(screen)!!
        assertEquals(RelatedContactsAgentSelectActivity::class.java, select.javaClass)
        // Its own bar (the app has no window bar) shows the title, over the search.
        assertTrue(Screens.onScreen(select.findViewById(R.id.title_text))!!.bottom <= Screens.onScreen(select.findViewById(R.id.sn_search_text_view))!!.top)
        assertEquals("Select Seller's agent", select.findViewById<android.widget.TextView>(R.id.title_text).text.toString())
        // The search lies on screen above the list; a search that finds no one says so in the empty view, in the list's place.
        val search = select.findViewById<EditText>(R.id.sn_search_text_view)
        val emptyView = select.findViewById<View>(R.id.related_contact_list_empty_view)
        Screens.settleUntil { select.findViewById<View>(R.id.related_contact_list).isShown }
        assertTrue(Screens.onScreen(search)!!.bottom <= Screens.onScreen(select.findViewById(R.id.related_contact_list))!!.top)
        assertFalse(emptyView.isShown)
        search.setText("nobody")
        Screens.settleUntil { emptyView.isShown }
        val emptyText = select.findViewById<TextView>(R.id.related_contact_list_empty_text)
        assertEquals("No results for \"nobody\"", emptyText.text.toString())
        assertTrue(Screens.onScreen(emptyText) != null && emptyText.parent === emptyView)
        search.setText("")
        Screens.settleUntil { !emptyView.isShown }
        assertFalse(emptyText.isShown)
        // The letter bands (of the last names) come in order, each row under its own: Agent, then Seller and Stone.
        val rows = select.findViewById<RecyclerView>(R.id.related_contact_list).adapter as ContactListAdapter
        Screens.settleUntil { rows.itemCount == 3 }
        assertEquals(listOf("A", "S"), ContactSectionCallbacks(rows).let { c -> (0 until rows.itemCount).filter(c::isHeader).map(c::getHeaderText) })
        Screens.tap(select, "Dana")
        Screens.settleUntil { select.isFinishing }
        shadowOf(screen).receiveResult(select.intent, shadowOf(select).resultCode, shadowOf(select).resultIntent)
        Screens.settleUntil { "Dana Seller" in Screens.texts(screen) }
        assertEquals("partner-8004", backend.store.all("loan_partners").single { it.str("role") == "seller_agent" }.str("guid"))
        assertTrue("shown: ${Screens.texts(screen)}", "Dana Seller" in Screens.texts(screen))
        // Another partner's choice words its third answer; the warning says what happens to the agent who holds the role.
        Screens.tap(screen, "Casey Escrow")
        val other = Screens.next(screen)!!
        Screens.tap(other, "Buyer's agent")
        assertTrue("shown: ${Screens.texts(other)}", Screens.texts(other).containsAll(listOf("Not an agent", "Riley Buyer will be replaced as Buyer's Agent")))

        // The buyer's agent picker's Share opens the share screen, whose close X closes it as back does; a new partner
        // shared by text comes back (her guid) from the share screen, and the picker stores her as the loan's buyer's agent.
        val buyers = Screens.start(Intent(app, RelatedContactsAgentSelectActivity::class.java).putExtra("AGENT_SELECT_TYPE", 0).putExtra("LOAN_GUID", "loan-1"))
        fun share(): Activity {
            Screens.settleUntil { "Share" in Screens.texts(buyers) }
            Screens.views(buyers.window.decorView).filterIsInstance<SNUIIconButton>().first { it.isShown }.let { Screens.views(it).first(View::hasOnClickListeners).performClick() }
            return Screens.next(buyers)!!
        }
        val closed = share()
        closed.findViewById<View>(R.id.exit_button).performClick()
        assertTrue(closed.isFinishing)
        val share = share()
        Screens.views(share.findViewById(R.id.partner_button)).first { it.hasOnClickListeners() }.performClick()
        fun type(hint: String, text: String) = Screens.views(share.window.decorView).filterIsInstance<EditText>().first { it.isShown && it.hint?.toString() == hint }.apply { requestFocus(); setText(text) }
        val name = type("Name", "Bea Lark")
        type("Email", "bea.lark@example.com")
        type("Phone Number", "4155550177")
        name.requestFocus()
        Screens.settleUntil { share.findViewById<Button>(R.id.partner_primary_button).isEnabled }
        Screens.tap(share, "Continue")
        val choice = (share as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<UnifiedShareFlowBottomSheet>().single()
        Screens.views(choice.dialog!!.findViewById(R.id.share_sheet_text_button)).first { it.hasOnClickListeners() }.performClick()
        Screens.settleUntil { share.isFinishing }
        assertEquals(Intent.ACTION_SENDTO, shadowOf(share).nextStartedActivity?.action)
        val bea = backend.store.findBy("partners", "email", "bea.lark@example.com")!!.str("guid")
        assertEquals(775 to bea, shadowOf(share).resultCode to shadowOf(share).resultIntent?.getStringExtra("AGENT_GUID"))
        shadowOf(buyers).receiveResult(share.intent, shadowOf(share).resultCode, shadowOf(share).resultIntent)
        Screens.settleUntil { buyers.isFinishing }
        assertEquals(bea, backend.store.all("loan_partners").single { it.str("role") == "buyer_agent" }.str("guid"))
    }
}
