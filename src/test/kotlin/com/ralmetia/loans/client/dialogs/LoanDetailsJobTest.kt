package com.ralmetia.loans.client.dialogs

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.startup.AppTestRunner
import app.startup.JobTest
import app.startup.Screens
import com.ralmetia.loans.client.AppResources.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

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

    /** The sheet's "Contact Jane Doe" opens the borrower's contact sheet, with its row to the loan. */
    @Test
    fun contactRowOpensTheBorrowersSheet() {
        Screens.signIn("officer@example.com", "password2")
        val sheet = Screens.loanSheet()
        val list = sheet.requireActivity()
        Screens.tap(sheet.requireView().findViewById<View>(R.id.contact_action))
        val shown = shownSheet(list, "ContactBottomSheet") { "Jane Doe" in it && "View Loan" in it }
        assertTrue("shown: $shown", "Jane Doe" in shown && "View Loan" in shown)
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
