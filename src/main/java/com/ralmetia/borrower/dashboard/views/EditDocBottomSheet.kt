/*
 * A bottom sheet for renaming, editing, sending or deleting one document draft. It is opened
 * through show, which packs the name and the draft into the fragment arguments. Each time the
 * sheet resumes, refresh reads both back and wires the buttons. Every action that keeps the draft
 * first calls saveDraft, which passes a changed, non-blank name to the view model of the top
 * TalreDorFolderFragment. Cancelling the sheet also saves. Both refresh and saveDraft read
 * binding, which onCreateDialog sets.
 */
package com.ralmetia.borrower.dashboard.views

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import app.binding.BottomSheetEditDocBinding
import app.di.ScreenVisitor
import app.docs.Document
import app.drawing.hide
import drawing.setClickHandler
import app.drawing.topFragment
import cards.ComponentModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ralmetia.borrower.dashboard.controllers.TalreDorFolderFragment
import com.ralmetia.core.context.SNBottomSheet
import com.ralmetia.loans.client.dialogs.DeleteDocumentDialog
import com.ralmetia.scanner.controllers.DocReviewActivity
import app.docs.timestamp

class EditDocBottomSheet : SNBottomSheet()
{
    companion object
    {
        fun show(manager: FragmentManager, docName: String, docData: Document?): EditDocBottomSheet
        {
            val ui = EditDocBottomSheet()
            val tmp = Bundle()
            // A null docData still stores an empty bundle under DRAFT.
            docData?.saveToBundle(tmp)

            ui.arguments = Bundle().apply {
                putString("NAME", docName)
                putBundle("DRAFT", tmp)
            }

            ui.show(manager, ui.tag)
            return ui
        }
    }

    private lateinit var binding: BottomSheetEditDocBinding

    /**
     * Saves only when a draft exists, but the sheet is dismissed in both cases.
     */
    private fun onSaveClick(docData: Document?, ui: EditDocBottomSheet, view: View)
    {
        if (docData != null)
        {
            ui.saveDraft(docData)
        }
        ui.dismiss()
    }

    private fun onClearClick(b: BottomSheetEditDocBinding, view: View)
    {
        b.nameInput.setText("")
        b.nameInput.requestFocus()
    }

    /**
     * Inflates binding here, so refresh and saveDraft can only run after the dialog has been
     * created.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog
    {
        val activity = activity ?: throw RuntimeException("Activity not found")
        binding = BottomSheetEditDocBinding.inflate(layoutInflater)

        val dialog = BottomSheetDialog(activity)
        dialog.setContentView(binding.root)
        dialog.show()
        return dialog
    }

    override fun onResume()
    {
        super.onResume()
        // Runs on every resume, including the return from DocReviewActivity, so the input is reset
        // to the NAME argument; NAME is never updated, so the input goes back to the original
        // name.
        refresh(false)
    }

    override fun onCancel(dialog: DialogInterface)
    {
        super.onCancel(dialog)
        // Cancelling, for example by swiping the sheet away, keeps a typed name just as Save does.
        val docData = Document.fromBundle(arguments?.getBundle("DRAFT"))
        if (docData != null)
        {
            saveDraft(docData)
        }
    }

    /**
     * Fills the name input from the arguments and wires up the sheet's actions.
     */
    override fun refresh(force: Boolean)
    {
        // Without a created dialog, nothing is filled or wired.
        val dialog = this@EditDocBottomSheet.dialog ?: return
        val ui = this
        val b = binding

        val docData = Document.fromBundle(arguments?.getBundle("DRAFT"))
        val name = arguments?.getString("NAME") ?: ""

        b.nameInput.setText(name)

        b.saveButton.setOnClickListener { onSaveClick(docData, ui, it) }
        b.clearButton.setOnClickListener { onClearClick(b, it) }

        b.sendNowGroup.setClickHandler {
            if (docData != null)
            {
                ui.saveDraft(docData)
            }
            // Requires the top fragment to be a TalreDorFolderFragment; the cast throws
            // otherwise.
            val f = requireActivity().supportFragmentManager.topFragment() as TalreDorFolderFragment
            f.setInteractionEnabled(false)
            with(f.viewModel) {
                // Send the matching draft, or an empty one when none matches
                val i = drafts.value?.firstOrNull { it.docData?.timestamp == docData?.timestamp }
                if (i != null)
                {
                    submitDrafts(listOf(i), lastAllowed = false)
                    ui.dismiss()
                } else
                {
                    submitDrafts(listOf(ComponentModel.Document()), lastAllowed = false)
                    ui.dismiss()
                }
            }
        }

        // Editing is offered only for drafts without an external path; for the rest, the edit row
        // and its divider are hidden.
        if (docData != null && !docData.hasExternalPath())
        {
            b.editGroup.setClickHandler {
                if (docData != null)
                {
                    ui.saveDraft(docData)
                }

                // The draft is saved before the review screen opens, so a typed name is not lost
                // when this sheet resumes and refresh resets the input.
                val intent = Intent(ui.activity, DocReviewActivity::class.java)
                docData?.putInIntent(intent)
                ui.startActivity(intent)
            }
        } else
        {
            b.editGroup.hide()
            b.editDivider.hide()
        }

        b.deleteGroup.setClickHandler {
            if (docData != null)
            {
                // The confirmation goes to the activity's fragment manager, since this sheet is
                // dismissed right after.
                DeleteDocumentDialog.newInstance(docData)
                    .show(requireActivity().supportFragmentManager, "DeleteDocumentDialog")
            }
            ui.dismiss()
        }
    }

    fun saveDraft(docData: Document)
    {
        // Only rename when the entered name changed and is not blank
        if ((arguments?.getString("NAME") != (binding.nameInput.text?.toString() ?: "")) && !binding.nameInput.text.isNullOrBlank())
        {
            // Example: NAME is "Scan 1" and the input holds "Scan 1 ". The two differ and the
            // input is not blank, so the draft is renamed to "Scan 1 " with the trailing space
            // kept.
            val f = requireActivity().supportFragmentManager.topFragment() as TalreDorFolderFragment
            f.setInteractionEnabled(false)
            f.viewModel.editDraftName(docData, binding.nameInput.text.toString())
        }
    }

    override fun injectDependencies(appComponent: ScreenVisitor)
    {
        // Hands this sheet to the component, which supplies its dependencies.
        appComponent.visit(this)
    }
}
