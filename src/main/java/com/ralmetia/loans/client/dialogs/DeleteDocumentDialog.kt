/*
 * Asks the user to confirm deleting a draft document. On confirmation, it deletes the document
 * through the view model of the folder fragment at the top of the host activity. newInstance
 * serializes the document into a nested bundle under "document_id". The lazy documentId property
 * reads that bundle back, and onCreateDialog rebuilds the Document from it when the dialog is
 * built. Either button hides the keyboard and dismisses the dialog.
 */
package com.ralmetia.loans.client.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.WindowManager
import app.docs.Document
import app.di.ScreenVisitor
import app.drawing.topFragment
import com.ralmetia.borrower.dashboard.controllers.TalreDorActivity
import com.ralmetia.borrower.dashboard.controllers.TalreDorFolderFragment
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.core.controllers.SNDialogFragment
import com.ralmetia.loans.client.AppResources.R

/**
 * Dialog used to show a confirmation prompt for deleting a document.
 */
class DeleteDocumentDialog : SNDialogFragment() {

    // The document data is passed in as a nested bundle.
    private val documentId: Bundle by lazy {
        // The !! throws if the fragment was created without arguments or without this entry, so
        // the dialog relies on being created through newInstance.
        arguments?.getParcelable<Bundle>("document_id")!!
    }

    private fun onDeleteConfirmed(doc: Document?, dialog: DialogInterface, which: Int) {
        (activity as? SNAppCompatActivity)?.hideKeyboard()
        // The host must be a TalreDorActivity whose top fragment is a
        // TalreDorFolderFragment, or the cast throws.
        val folder = ((activity as? TalreDorActivity)?.supportFragmentManager?.let { topFragment(it) } as TalreDorFolderFragment).viewModel
        // A null document skips the delete, but the dialog is still dismissed.
        doc?.apply {
            folder.deleteDraft(this)
        }
        dismiss()
    }

    private fun onDeleteCancelled(dialog: DialogInterface, which: Int) {
        (activity as? SNAppCompatActivity)?.hideKeyboard()
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Decoded each time the dialog is created, then captured by the positive button's
        // listener.
        val doc = Document.fromBundle(documentId)
        val builder = AlertDialog.Builder(activity)
        builder.setMessage(R.string.doc_delete)
            // Add action buttons
            .setPositiveButton(R.string.delete) { dialog, which ->
                onDeleteConfirmed(doc, dialog, which)
            }
            .setNegativeButton(R.string.basic_cancel) { dialog, which ->
                onDeleteCancelled(dialog, which)
            }

        val dialog: AlertDialog = builder.create()
        // Asks for the soft keyboard to be shown while the dialog is up, and both button handlers
        // hide it again.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

        return dialog
    }

    override fun injectComponent(component: ScreenVisitor) {
        component.visit(this)
    }

    companion object {

        /**
         * Creates a dialog for deleting the given document.
         */
        fun newInstance(docData: Document): DeleteDocumentDialog {
            val dialog = DeleteDocumentDialog()
            val documentBundle = Bundle()
            docData.saveToBundle(documentBundle)
            val bundle = Bundle()
            bundle.putBundle("document_id", documentBundle)
            dialog.arguments = bundle
            return dialog
        }
    }
}
