package com.ralmetia.loans.client.activities

import android.app.Activity
import android.widget.Button
import android.widget.CheckBox
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import app.startup.AppTestRunner
import app.startup.JobTest
import app.startup.Screens
import com.ralmetia.core.dialogs.ConfirmationDialog
import com.ralmetia.loans.client.AppResources.R
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The accounts of a loan's asset report (the officer opens it from the loan's sheet). A
 * read account opens its details; an account the last refresh could not read opens the refresh
 * error, from which the officer sends the borrower the link to fix it.
 */
@RunWith(AppTestRunner::class)
class VoaAccountsJobTest : JobTest() {

    @Test
    fun accountOpensItsDetailsAndTransactions() {
        // The device turns while the refresh's confirmation shows: the confirmation that the framework restores has
        // lost its action, so it closes rather than offer a Confirm that does nothing.
        val turned = report() as FragmentActivity
        Screens.settleUntil { turned.findViewById<Button>(R.id.voa_refresh_button).isEnabled }
        Screens.tap(turned.findViewById<Button>(R.id.voa_refresh_button))
        Screens.settle()
        assertTrue(turned.supportFragmentManager.fragments.any { it is ConfirmationDialog })
        turned.recreate()
        Screens.settle()
        val report = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).filterIsInstance<VOAViewerActivity>().single()
        assertTrue(report.supportFragmentManager.fragments.none { it is ConfirmationDialog })
        Screens.tap(report, "Everyday Checking")
        val details = Screens.next(report)!!
        assertEquals(VOAAccountDetailsActivity::class.java, details.javaClass)
        Screens.settleUntil { "Jane Doe" in Screens.texts(details) }
        assertTrue("shown: ${Screens.texts(details)}", Screens.texts(details).containsAll(listOf("First Community Bank", "Everyday Checking-xxxx4321", "Jane Doe", "\$18,250.50")))

        Screens.tap(details, "Transactions")
        assertTrue("shown: ${Screens.texts(details)}", "Utilities" in Screens.texts(details))
    }

    @Test
    fun unreadAccountSendsTheBorrowerTheFixLink() {
        val report = report()
        Screens.tap(report, "xxxx8765")
        val error = Screens.next(report)!!
        assertEquals(VOARefreshErrorPage::class.java, error.javaClass)
        assertTrue("shown: ${Screens.texts(error)}", "Bank sign-in failed" in Screens.texts(error))

        Screens.tap(error.findViewById<Button>(R.id.voa_error_send_link_button))
        Screens.settleUntil(12) { backend.store.all("voa_fix_links").isNotEmpty() }
        assertEquals(listOf("voa-1"), backend.store.all("voa_fix_links").map { (it["order_guid"] as JsonPrimitive).content })
        assertTrue(error.isFinishing)
    }

    @Test
    fun refineKeepsEachAccountsCheck() {
        // With refining on, each account starts selected and its row checked. An unchecked account stays unchecked when
        // the list binds its rows again; with none selected the refresh is off, and checking one again turns it back on.
        val voa = backend.store.all("settings").single()["voa_setting"] as JsonObject
        backend.store.update("settings", mapOf("voa_setting" to JsonObject(voa + ("refine_refreshed_reports_enabled" to JsonPrimitive(true))))) { true }
        val report = report()
        val refresh = report.findViewById<Button>(R.id.voa_refresh_button)
        Screens.settleUntil { refresh.isEnabled }
        fun boxes() = Screens.views(report.window.decorView).filterIsInstance<CheckBox>()
        assertEquals(listOf(true, true), boxes().map { it.isChecked })
        boxes().forEach { it.performClick() }
        report.findViewById<RecyclerView>(R.id.voa_accounts_list).adapter!!.notifyDataSetChanged()
        Screens.settle()
        assertEquals(listOf(false, false), boxes().map { it.isChecked })
        assertFalse(refresh.isClickable)
        boxes().first().performClick()
        assertTrue(refresh.isClickable)
    }

    /** The officer's first loan's asset report, opened from the loan's sheet once the app's start has loaded the company's settings. */
    private fun report(): Activity {
        Screens.signIn("officer@example.com", "password2")
        Screens.launchSignedIn()
        val sheet = Screens.loanSheet()
        Screens.views(sheet.requireView()).single { it.id == R.id.order_voa_action }.performClick()
        val report = Screens.next(sheet.requireActivity())!!
        assertEquals(VOAViewerActivity::class.java, report.javaClass)
        return report
    }
}
