package com.ralmetia.scanner.controllers

import android.app.AlertDialog
import android.view.View
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import app.startup.AppTestRunner
import app.startup.JobTest
import app.startup.Screens
import backend.str
import com.ralmetia.loans.client.AppResources.R
import com.ralmetia.loans.client.fragments.NewLoanDetailsFragment
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The officer opens a document of a loan's requested-document folder, chooses "View"
 * (the document-type chooser), picks one of the suggested document types and confirms: the
 * document is renamed to that type on the server.
 */
@RunWith(AppTestRunner::class)
class DocTypeChooserJobTest : JobTest() {

    @Test
    fun theOfficerRenamesADocumentToASuggestedType() {
        Screens.signIn("officer@example.com", "password2")
        val sheet = Screens.loanSheet()
        Screens.tap(sheet.requireView().findViewById(R.id.requested_docs_action))
        val docs = Screens.next(sheet.requireActivity())!! as FragmentActivity
        Screens.tap(docs, "Pay Stubs")
        Screens.tap(docs, "November pay stub")
        Screens.settleUntil(12) { docs.supportFragmentManager.findFragmentByTag("LOAN_DOC_BOTTOM_SHEET")?.isResumed == true }
        val docSheet = docs.supportFragmentManager.findFragmentByTag("LOAN_DOC_BOTTOM_SHEET") as DialogFragment
        Screens.tap(docSheet.requireDialog().findViewById<View>(R.id.viewDocButton))
        Screens.settle()

        val chooser = docs.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<DocTypeChooser>().single()
        val dialog = chooser.requireDialog() as AlertDialog
        val list = dialog.findViewById<ExpandableListView>(R.id.doc_name_dropdown)
        list.expandGroup(0)
        // The suggested types come from the server.
        Screens.settleUntil(12) { Screens.views(list).any { it is TextView && it.text.toString() == "Pay stub - November" } }
        val row = Screens.views(list).filterIsInstance<TextView>().single { it.text.toString() == "Pay stub - November" }
        list.performItemClick(row, list.getPositionForView(row), 0)
        Screens.tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE))
        fun names() = (backend.store.findBy("loans", "guid", "loan-1")!!["loan_doc_folders"] as JsonArray)
            .flatMap { ((it as JsonObject)["loan_docs"] as JsonArray).map { d -> (d as JsonObject).str("name") } }
        Screens.settleUntil(12) { "Pay stub - November" in names() }
        val names = names()
        assertEquals(listOf("Pay stub - November", "October statement", "W-2 2025"), names)

        // The folder's Rename (its menu's, the same chooser for the folder's name) renames the folder on the server; the screen shows the new name.
        val folder = docs.supportFragmentManager.fragments.filterIsInstance<NewLoanDetailsFragment>().last()
        folder.showDocTypeChooser()
        Screens.settle()
        val folderDialog = folder.childFragmentManager.fragments.filterIsInstance<DocTypeChooser>().last().requireDialog() as AlertDialog
        folderDialog.findViewById<EditText>(R.id.doc_name_text).setText("Pay Stubs 2026")
        Screens.tap(folderDialog.getButton(AlertDialog.BUTTON_POSITIVE))
        fun folders() = (backend.store.findBy("loans", "guid", "loan-1")!!["loan_doc_folders"] as JsonArray).map { (it as JsonObject).str("name") }
        Screens.settleUntil(12) { "Pay Stubs 2026" in Screens.texts(docs) }
        assertEquals(listOf("Pay Stubs 2026", "Bank Statements", "W-2s"), folders())
        assertTrue("shown: ${Screens.texts(docs)}", "Pay Stubs 2026" in Screens.texts(docs))

        // The device turns while the folder's chooser shows: the chooser that the framework restores has lost its
        // handler, so it closes rather than drop the name typed in it.
        folder.showDocTypeChooser()
        Screens.settle()
        docs.recreate()
        Screens.settle()
        val turned = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).single { it.javaClass == docs.javaClass } as FragmentActivity
        assertTrue(turned.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.none { it is DocTypeChooser })
    }
}
