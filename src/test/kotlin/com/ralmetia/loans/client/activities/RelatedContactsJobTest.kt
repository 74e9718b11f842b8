package com.ralmetia.loans.client.activities

import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.loans.list.LoanListAdapter
import app.startup.AppTestRunner
import app.startup.Screens
import backend.Backend
import com.ralmetia.loans.client.AppResources.R
import com.ralmetia.loans.client.dialogs.LoanBottomSheet
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/**
 * Issue 6: where the company lets officers edit a loan's related contacts, the loan's sheet opens
 * them: the loan's buyer's agent and its partners, those added through the loan app too.
 */
@RunWith(AppTestRunner::class)
class RelatedContactsJobTest {
    private val backend = Backend.start()

    @After
    fun stop() = backend.stop()

    @Test
    fun theLoansAgentAndPartnersAreShown() {
        val features = backend.store.all("settings").single()["feature_setting"] as JsonObject
        val allowed = mapOf("edit_loan_related_contacts_on_mobile" to JsonPrimitive(true), "partners_enabled" to JsonPrimitive(true))
        backend.store.update("settings", mapOf("feature_setting" to JsonObject(features + allowed))) { true }
        val app = RuntimeEnvironment.getApplication()
        Screens.setUp(app)
        Screens.signIn("officer@example.com", "password2")
        // The start after sign-in loads the company's settings.
        Screens.next(Screens.start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!))
        val list = Screens.start(Intent(app, LoanListActivity::class.java)) as FragmentActivity
        Screens.views(list.window.decorView).filterIsInstance<RecyclerView>().single { it.adapter is LoanListAdapter }
            .findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        Screens.settle()
        val sheet = list.supportFragmentManager.fragments.filterIsInstance<LoanBottomSheet>().single()
        Screens.views(sheet.requireView()).single { it.id == R.id.related_contacts_action }.performClick()
        val screen = Screens.next(list)!!
        assertEquals(RelatedContactsMainActivity::class.java, screen.javaClass)

        val shown = Screens.views(screen.window.decorView).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }
        assertTrue("shown: $shown", shown.containsAll(listOf("Riley Buyer", "Casey Escrow", "Morgan Title")))
    }
}
