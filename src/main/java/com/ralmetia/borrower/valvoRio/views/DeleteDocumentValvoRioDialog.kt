/*
 * Shows a confirmation alert for deleting one document and, on confirmation, asks the view model
 * of the activity's top folder fragment to delete it as a draft. The factory stores the document
 * as a nested bundle in the fragment arguments, so it survives recreation. onCreateDialog decodes
 * the Document from those arguments and captures it in both button handlers. Either button hides
 * the keyboard before dismissing.
 */
package com.ralmetia.borrower.valvoRio.views

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.WindowManager
import com.ralmetia.borrower.valvoRio.controllers.ValvoRioActivity
import com.ralmetia.borrower.valvoRio.controllers.ValvoRioFolderFragment
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.core.controllers.SNDialogFragment
import com.ralmetia.loans.client.resources.R
import app.di.ScreenVisitor
import app.docs.Document
import app.drawing.topFragment

class DeleteDocumentValvoRioDialog : SNDialogFragment() {
    companion object Factory{
        // Creates the delete dialog for the given document
        fun create(docData:Document): DeleteDocumentValvoRioDialog {
            // Arguments must be attached before the fragment is shown, because the lazy read below
            // requires the nested bundle under this key.
            val confirmCloseDiscardDialogFragment = DeleteDocumentValvoRioDialog()
            val documentBundle = Bundle()
            docData.saveToBundle(documentBundle)
            val args = Bundle()
            args.putBundle("document_id", documentBundle)
            confirmCloseDiscardDialogFragment.arguments = args

            return confirmCloseDiscardDialogFragment
        }

    }
    /**
     * The nested bundle is read once and then cached; the !! throws if the fragment was built
     * without create, since the key is then missing.
     */
    private val documentIdLazy:Bundle by lazy { arguments?.getParcelable<Bundle>("document_id")!! }
    private fun getDocumentData():Bundle{
        return documentIdLazy
    }

    //This handles the positive button click for deleting a document
    private fun onPositiveClick(docData: Document?, di: DialogInterface, i: Int) {
        val activity = activity as? SNAppCompatActivity
        activity?.hideKeyboard()

        val valvoRioActivity = this.activity as? ValvoRioActivity
        // While this dialog is open, the activity's top fragment must be a
        // ValvoRioFolderFragment, because the delete goes through its view model.
        val valvoRioViewModel = (valvoRioActivity?.supportFragmentManager?.let { topFragment(it) } as ValvoRioFolderFragment)
                                                                                    .viewModel

        // With a null document nothing is deleted, but the dialog still closes.
        docData?.let { valvoRioViewModel.deleteDraft(it) }

        dismiss()
    }

    private fun onNegativeClick(di: DialogInterface, i: Int) {
        val activity = activity as? SNAppCompatActivity
        activity?.hideKeyboard()
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // The Document is decoded from the arguments each time the dialog is created, and this
        // instance is the one both button lambdas capture.
        val docData = Document.fromBundle(getDocumentData())

        val builder = AlertDialog.Builder(activity)
        builder.setMessage(R.string.doc_delete)
                .setPositiveButton(R.string.delete)
                { di, i -> onPositiveClick(docData, di, i) }
                .setNegativeButton(R.string.basic_cancel)
                { di, i -> onNegativeClick(di, i) }

        // Build the AlertDialog object and return it
        return builder.create().apply {
            // Show the keyboard when the dialog opens
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        }
    }

    /**
     * Hands this dialog to the given ScreenVisitor through its visit method.
     */
    override fun injectComponent(component: ScreenVisitor) {
        component.visit(this)
    }
}
