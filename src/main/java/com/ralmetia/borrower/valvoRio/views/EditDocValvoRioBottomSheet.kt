/*
 * Shows a bottom sheet where the user renames a document draft, then saves it, clears the name,
 * sends it now, edits it or deletes it. create stores the name and the draft's bundle in the
 * arguments and shows the sheet. onCreateDialog inflates the binding, and refreshContent, run from
 * onResume, reads those arguments back to fill the name field and wire the buttons. Save, cancel,
 * send now and edit all pass through applyDraftEdit first, which forwards a changed name to the
 * folder screen's view model.
 */
package com.ralmetia.borrower.valvoRio.views

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import app.valvorio.models.DocumentListItem
import app.binding.BottomSheetEditDocBinding
import app.di.ScreenVisitor
import app.docs.Document
import app.drawing.hide
import app.drawing.setReferencedClickListener as setOnClick
import app.drawing.topFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ralmetia.borrower.valvoRio.controllers.ValvoRioFolderFragment
import com.ralmetia.core.context.SNBottomSheet
import com.ralmetia.scanner.controllers.DocReviewActivity
import app.docs.timestamp

class EditDocValvoRioBottomSheet : SNBottomSheet() {
    companion object {
        fun create(
            manager: FragmentManager,
            docName: String,
            docData: Document?
        ): EditDocValvoRioBottomSheet {
            val bottomSheet = EditDocValvoRioBottomSheet()

            val draftBundle = Bundle()
            // A null document leaves the DRAFT bundle empty, but the bundle is still stored under
            // DRAFT.
            docData?.saveToBundle(draftBundle)

            val args = Bundle().apply {
                putString("NAME", docName)
                putBundle("DRAFT", draftBundle)
            }

            bottomSheet.arguments = args
            bottomSheet.show(manager, bottomSheet.tag)
            return bottomSheet
        }
    }

    override fun injectDependencies(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    private lateinit var binding: BottomSheetEditDocBinding

    private fun onSaveClick(docData: Document?, view: View) {
        // The rename is applied only when a draft exists; the sheet is dismissed either way.
        docData?.let { applyDraftEdit(it) }
        dismiss()
    }

    private fun onClearClick(view: View) {
        binding.nameInput.setText("")
        binding.nameInput.requestFocus()
    }

    /**
     * Renames only when the field differs from the NAME argument and is not blank. For example,
     * with NAME "Scan 1", a field of "Scan 1" or "   " does nothing, while "Receipt" calls
     * editDraftName.
     */
    fun applyDraftEdit(docData: Document) {
        val docName = arguments?.getString("NAME")
        val text = binding.nameInput.text?.toString() ?: ""

        if (docName != text && !text.isBlank()) {
            // Requires the activity's top fragment to be a ValvoRioFolderFragment; otherwise
            // the cast throws.
            val df = topFragment(requireActivity().supportFragmentManager) as ValvoRioFolderFragment
            val vm = df.viewModel
            vm.editDraftName(docData, binding.nameInput.text.toString())
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Automatically send or apply any changes in the editor to the draft when user cancels the bottom sheet
        val draftData = Document.fromBundle(arguments?.getBundle("DRAFT"))
        draftData?.let { applyDraftEdit(it) }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = activity
        if (activity != null) {
            // The binding is lateinit and is assigned only here, so refreshContent and
            // applyDraftEdit depend on this running first.
            binding = BottomSheetEditDocBinding.inflate(activity.layoutInflater)
            val dialog = BottomSheetDialog(activity)
            dialog.setContentView(binding.root)
            dialog.show()
            return dialog
        }
        throw RuntimeException("Activity not found")
    }

    override fun onResume() {
        super.onResume()
        // Each resume resets the name field to the NAME argument, including on return from
        // DocReviewActivity; the edit button applies the typed name before leaving.
        refreshContent(false)
    }

    override fun refreshContent(force: Boolean) {
        // Nothing is wired while there is no dialog, and force is not read.
        this.dialog?.let { _ ->
            val draftData = Document.fromBundle(arguments?.getBundle("DRAFT"))

            binding.nameInput.setText(arguments?.getString("NAME") ?: "")
            binding.saveButton.setOnClickListener { onSaveClick(draftData, it) }
            binding.clearButton.setOnClickListener { onClearClick(it) }

            binding.sendNowGroup.setOnClick {
                // Automatically send or apply any changes in the editor to the draft when user sends now
                draftData?.let { applyDraftEdit(it) }
                val docFragment = topFragment(requireActivity().supportFragmentManager) as ValvoRioFolderFragment
                val viewModel = docFragment.viewModel
                // Matches the list item by document timestamp. If nothing matches, a new empty
                // DocumentItem is submitted instead.
                val existingDraft = viewModel.draftCards.value?.find { draftItem ->
                    draftItem is DocumentListItem.DocumentItem && draftItem.document()?.timestamp == draftData?.timestamp
                }
                if (existingDraft != null) viewModel.submitDraft(existingDraft)
                else viewModel.submitDraft(DocumentListItem.DocumentItem())
                dismiss()
            }

            // The edit row is hidden for a null draft or one with an external path. Only when
            // hasExternalPath() returns false does it get a click handler.
            if (draftData?.hasExternalPath() != false) {
                binding.editGroup.hide()
                binding.editButton.hide()
            } else {
                binding.editGroup.setOnClick {
                    // Automatically send or apply any changes in the editor to the draft when user goes to edit
                    draftData?.let { applyDraftEdit(it) }
                    val intent = Intent(activity, DocReviewActivity::class.java)
                    draftData?.putInIntent(intent)
                    startActivity(intent)
                }
            }

            // Delete applies no pending rename. The confirmation is shown on the activity's
            // fragment manager, so it stays up after this sheet dismisses.
            binding.deleteGroup.setOnClick {
                draftData?.let {
                    val deleteDialog = DeleteDocumentValvoRioDialog.create(it)
                    deleteDialog.show(requireActivity().supportFragmentManager, "DeleteDocumentDialog")
                }
                dismiss()
            }
        }
    }
}
