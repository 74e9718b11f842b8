package com.ralmetia.loans.client.activities

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.ListView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.loan.Loan
import app.loans.list.LoanAppAdapter
import app.startup.AppTestRunner
import app.startup.JobTest
import app.startup.Screens
import backend.bool
import backend.str
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import com.ralmetia.loans.client.AppResources.R
import com.ralmetia.loans.client.dialogs.DeleteLoanAppDialog
import com.ralmetia.loans.client.dialogs.LoanAppBottomSheet
import com.ralmetia.loans.client.dialogs.NewLoanAppDialog
import com.ralmetia.loans.client.dialogs.ReturnLoanAppDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The loan applications of an officer who may see and start them. The loans list's
 * applications tab lists them; tapping one opens its sheet, whose actions open the application's
 * review, its history, its embedded form, or return it to the borrower or delete it on the server;
 * the list's options start a new one.
 */
@RunWith(AppTestRunner::class)
class LoanAppJobTest : JobTest() {

    @Test
    fun reviewListsTheSubmittedApplicationsAnswers() {
        // An application with no name reads as words, in the list and on its sheet.
        val (_, unnamed) = sheet("anonymous")
        assertTrue("shown: ${Screens.texts(unnamed.requireView())}", "Application for anonymous" in Screens.texts(unnamed.requireView()))
        val (list, sheet) = sheet("Jordan Smith", signIn = false)
        Screens.tap(sheet.requireView(), "View loan application")
        val review = Screens.next(list)!!
        assertEquals(LoanAppDetailsActivity::class.java, review.javaClass)
        Screens.settleUntil(12) { Screens.texts(review).containsAll(listOf("Purchase Price", "410000")) }
        val shown = Screens.texts(review)
        assertTrue("shown: $shown", shown.containsAll(listOf("Jordan Smith", "Your new home", "Purchase Price", "410000", "Loan Amount", "328000")))
    }

    @Test
    fun historyListsTheApplicationsEvents() {
        backend.store.update("loan_apps", mapOf("needing_report_approval_voa_orders" to JsonPrimitive(1))) { it.str("guid") == "app-2" }
        val (list, sheet) = sheet("Jordan Smith")
        Screens.tap(sheet.requireView().findViewById(R.id.view_loan_app_history_action))
        val history = Screens.next(list)!!
        assertEquals(LoanAppHistoryActivity::class.java, history.javaClass)
        Screens.settleUntil(12) { Screens.texts(history).containsAll(listOf("Application started", "Application submitted")) }
        val shown = Screens.texts(history)
        assertTrue("shown: $shown", shown.containsAll(listOf("Application history", "Application started", "Application submitted")))
        // Its asset report awaiting review is reviewed from the sheet, through a row that says so.
        assertTrue(sheet.requireView().findViewById<View>(R.id.review_pending_voa_orders).height > 0)
        Screens.tap(sheet.requireView(), "Review asset verification")
        assertEquals(VOAViewerActivity::class.java.name, shadowOf(list).nextStartedActivity.component!!.className)
    }

    @Test
    fun processingAssetVerificationResendsTheBorrowersLink() {
        val order = JsonObject(mapOf("guid" to JsonPrimitive("voa-app-2")))
        backend.store.update("loan_apps", mapOf("pending_voa_orders" to JsonPrimitive(1), "verification_orders" to JsonArray(listOf(order)))) { it.str("guid") == "app-2" }
        val (_, sheet) = sheet("Jordan Smith")
        Screens.tap(sheet.requireView().findViewById(R.id.processing_voa_order))
        Screens.settleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.voa_email_sent), ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("voa-app-2"), backend.store.all("voa_resent_emails").map { it.str("order_guid") })
    }

    @Test
    fun deletingTheApplicationDeletesItOnTheServer() {
        val (list, sheet) = sheet("Jordan Smith")
        Screens.tap(sheet.requireView().findViewById(R.id.delete_loan_app_action))
        Screens.settle()
        val confirm = list.supportFragmentManager.fragments.filterIsInstance<DeleteLoanAppDialog>().single().dialog as AlertDialog
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The dialog stays until the server answers: then it tells so and closes.
        Screens.settleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertTrue(backend.store.findBy("loan_apps", "guid", "app-2")!!.bool("deleted"))
        assertEquals(app.getString(R.string.loan_app_deleted), ShadowToast.getTextOfLatestToast())
        assertFalse(confirm.isShowing)
    }

    @Test
    fun continuingOpensTheEmbeddedApplication() {
        val (list, sheet) = sheet("Casey Park")
        Screens.tap(sheet.requireView(), "Continue loan application")
        val form = Screens.next(list)!!
        assertEquals(EmbeddedLoanAppActivity::class.java, form.javaClass)
        val page = Screens.views(form.window.decorView).filterIsInstance<WebView>().single()
        // The page loads once the application is read (in the background, from the caches or the server).
        Screens.settleUntil { shadowOf(page).lastLoadedUrl != null }
        val url = shadowOf(page).lastLoadedUrl
        assertTrue(url, url.startsWith("http://localhost:3000/loan_app/app-3?exitUrl=ralmetia://loan_app_exit"))

        // With the company's mobile 1003 on (loaded by the start), the officer's own flow opens, for the application's borrower.
        val features = backend.store.all("settings").single()["feature_setting"] as JsonObject
        backend.store.update("settings", mapOf("feature_setting" to JsonObject(features + ("has_mobile_lo_1003_enabled" to JsonPrimitive(true))))) { true }
        val main = Screens.startLauncher()
        Screens.next(main)
        val (list2, sheet2) = sheet("Casey Park", signIn = false)
        Screens.tap(sheet2.requireView(), "Continue loan application")
        val flow = shadowOf(list2).nextStartedActivity
        assertEquals(com.ralmetia.loanApp.lo1003.LO1003WebActivity::class.java.name, flow.component!!.className)
        assertEquals("Casey", flow.getStringExtra("LO1003_BORROWER"))
    }

    @Test
    fun returningTheApplicationSendsTheMessage() {
        val (list, sheet) = sheet("Jordan Smith")
        Screens.tap(sheet.requireView().findViewById(R.id.return_loan_app_action))
        Screens.settle()
        val dialog = list.supportFragmentManager.fragments.filterIsInstance<ReturnLoanAppDialog>().single().dialog as AlertDialog
        dialog.findViewById<EditText>(R.id.return_message).setText("Please add your employer")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Screens.settleUntil(12) { "Returned:" in backend.store.findBy("loan_apps", "guid", "app-2")!!["user_loan_app_logs"].toString() }
        val stored = backend.store.findBy("loan_apps", "guid", "app-2")!!
        assertFalse(stored.bool("submitted"))
        assertTrue(stored["user_loan_app_logs"].toString(), stored["user_loan_app_logs"].toString().contains("Returned: Please add your employer"))
    }

    @Test
    fun aNewApplicationOpensOnceTheServerMadeIt() {
        Screens.signIn("loanapps@example.com", "password8")
        val list = Screens.start(Intent(app, LoanListActivity::class.java)) as FragmentActivity
        list.findViewById<View>(R.id.options_btn).performClick()
        val menu = Screens.views(shadowOf(app).latestPopupWindow.contentView).filterIsInstance<ListView>().single()
        val item = (0 until menu.adapter.count).single { (menu.adapter.getItem(it) as MenuItem).title == "New loan app" }
        menu.performItemClick(null, item, 0)
        Screens.settle()
        val dialog = list.supportFragmentManager.fragments.filterIsInstance<NewLoanAppDialog>().single().dialog as AlertDialog
        dialog.findViewById<EditText>(R.id.loanNameInput).setText("Robin Lee")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The application opens once the server made it.
        val opened = Screens.started(list)
        assertEquals(LoanAppDetailsActivity::class.java, opened.javaClass)
        val made = backend.store.findBy("loan_apps", "name", "Robin Lee")!!
        assertEquals(made.str("guid"), opened.intent.getParcelableExtra<Loan>("abstract_loan_id")!!.guid)
    }

    /** Signs the officer in, opens the loans list (applications first) and taps the application of [name]: the list and the sheet. */
    private fun sheet(name: String, signIn: Boolean = true): Pair<FragmentActivity, LoanAppBottomSheet> {
        if (signIn) Screens.signIn("loanapps@example.com", "password8")
        val list = Screens.start(Intent(app, LoanListActivity::class.java)) as FragmentActivity
        // The page shows the first rows only (they come with the server's answer): scrolled to the end it shows the last ones.
        val rows = Screens.views(list.window.decorView).filterIsInstance<RecyclerView>().single { it.adapter is LoanAppAdapter }
        Screens.settleUntil(12) { rows.adapter!!.itemCount > 0 }
        rows.apply { scrollToPosition(adapter!!.itemCount - 1) }
        Screens.tap(list, name)
        val sheet = list.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .filterIsInstance<LoanAppBottomSheet>().single()
        // Its actions work once it has the application (its close row is set then).
        Screens.settleUntil(12) { sheet.requireView().findViewById<View>(R.id.dismiss_loan_app_bottom_sheet).hasOnClickListeners() }
        return list to sheet
    }
}
