package com.ralmetia.loans.client.dialogs

import android.content.ContentValues
import android.provider.ContactsContract
import android.provider.ContactsContract.Intents.Insert
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.startup.AppTestRunner
import app.startup.JobTest
import app.startup.Screens
import backend.str
import com.ralmetia.loans.client.AppResources.R
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The officer taps a loan in the loans list and its details sheet shows that loan as the server holds it. */
@RunWith(AppTestRunner::class)
class LoanDetailsJobTest : JobTest() {

    @Test
    fun tappingALoanShowsItsDetails() {
        Screens.signIn("officer@example.com", "password2")
        val sheet = Screens.loanSheet()
        val shown = Screens.texts(sheet.requireView())
        assertTrue("shown: $shown", shown.any { it.contains("Jane & John Doe") })
        assertTrue("shown: $shown", "100001" in shown)
    }

    /** The sheet's "Contact Jane Doe" opens the borrower's contact sheet, with its row to the loan; saved to the phone's contacts, she keeps all her numbers, her work number as her office's. */
    @Test
    fun contactRowOpensTheBorrowersSheet() {
        val pairs = backend.store.findBy("loans", "guid", "loan-1")!!["borrower_pairs"] as JsonArray
        val jane = JsonObject((pairs[0] as JsonObject)["borrower"] as JsonObject + mapOf("home_phone" to JsonPrimitive("3125550188"), "work_phone" to JsonPrimitive("3125550199")))
        backend.store.update("loans", mapOf("borrower_pairs" to JsonArray(listOf(JsonObject(pairs[0] as JsonObject + ("borrower" to jane))) + pairs.drop(1)))) { it.str("guid") == "loan-1" }
        Screens.signIn("officer@example.com", "password2")
        val sheet = Screens.loanSheet()
        val list = sheet.requireActivity()
        Screens.tap(sheet.requireView().findViewById<View>(R.id.contact_action))
        val shown = shownSheet(list, "ContactBottomSheet") { "Jane Doe" in it && "View Loan" in it }
        assertTrue("shown: $shown", "Jane Doe" in shown && "View Loan" in shown)
        val contact = list.supportFragmentManager.findFragmentByTag("ContactBottomSheet") as DialogFragment
        Screens.tap(contact.dialog!!.window!!.decorView, "Save to Phone Contacts")
        val export = shadowOf(list.application).nextStartedActivity
        val numbers = listOf(Insert.PHONE, Insert.SECONDARY_PHONE, Insert.TERTIARY_PHONE).mapNotNull { export.getStringExtra(it) } +
            export.getParcelableArrayListExtra<ContentValues>(Insert.DATA).orEmpty().map { it.getAsString(ContactsContract.CommonDataKinds.Phone.NUMBER) }
        assertTrue("numbers: $numbers", Insert.ACTION == export.action && numbers.map { it.filter(Char::isDigit) }.containsAll(listOf("3125550188", "3125550199")))
        assertEquals("3125550199", export.getStringExtra(Insert.TERTIARY_PHONE)?.filter(Char::isDigit))
    }

    /**
     * The second loan's "+2 more" (a second borrower pair) lists the loan's borrowers.
     * A co-borrower's row opens the co-borrower's contact sheet.
     */
    @Test
    fun additionalBorrowersAreListed() {
        Screens.signIn("officer@example.com", "password2")
        val sheet = Screens.loanSheet(1)
        val list = sheet.requireActivity()
        Screens.tap(sheet.requireView(), "+2 more")
        val shown = shownSheet(list, "AdditionalBorrowersBottomSheet") { "Contact Lee Okafor" in it }
        assertTrue("shown: $shown", shown.containsAll(listOf("Contact Alex Kim", "Contact Sasha Okafor", "Contact Lee Okafor")))
        val borrowers = list.supportFragmentManager.findFragmentByTag("AdditionalBorrowersBottomSheet") as DialogFragment
        Screens.tap(borrowers.dialog!!.window!!.decorView, "Contact Lee Okafor")
        val contact = shownSheet(list, "ContactBottomSheet") { "Lee Okafor" in it }
        assertTrue("shown: $contact", "Lee Okafor" in contact && "Sasha Okafor" !in contact)
    }

    /** The texts of [activity]'s sheet tagged [tag], once [done] holds for them. */
    private fun shownSheet(activity: FragmentActivity, tag: String, done: (List<String>) -> Boolean): List<String> {
        fun shown() = (activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?)?.dialog?.window?.decorView?.let(Screens::texts).orEmpty()
        Screens.settleUntil { done(shown()) }
        return shown()
    }
}
