/*
 * Shows one disclosure assignment in a bottom sheet and lets the user pick one of its actions.
 * showFor stores the assignment as JSON in the fragment arguments and shows the sheet; the lazy
 * assignment property parses it back on first use. onCreateDialog looks again for a RequestHandler
 * if none was found and inflates the layout, and each onResume calls populate to fill the labels,
 * due date and buttons from the assignment. A button tap dismisses the sheet and passes the
 * assignment and the chosen option to the handler.
 */
package com.ralmetia.loans.client.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ralmetia.core.context.SNBottomSheet
import com.ralmetia.loans.client.app.R
import com.ralmetia.loans.client.fragments.DocHandlerFragment
import app.converter.toJsonString
import app.di.ScreenVisitor
import app.loan.ActionOption
import app.loan.Assignment
import app.loan.Loan
import org.json.JSONObject
import app.drawing.StringUtils
import app.drawing.formatDateString
import app.drawing.hide
import app.drawing.show
import app.drawing.topFragment
import app.graphql.ViewIds

class DisclosureAssignmentBottomSheet : SNBottomSheet() {

    /**
     * Parsed once, on first access, from the JSON that showFor stored under ASSIGNMENT_ARG. Later
     * reads reuse the same object, so every populate call shows the same data.
     */
    private val assignment: Assignment by lazy { Assignment.parser(JSONObject(arguments?.getString(ASSIGNMENT_ARG) ?: "")) }
    /**
     * The lookup order is the activity, then the parent fragment, then the first fragment in the
     * activity's manager. The first one that implements RequestHandler is used; if none does, the
     * value is null.
     */
    private var requestHandler: RequestHandler? = (activity as? RequestHandler)
        ?: (parentFragment as? RequestHandler)
        ?: (activity?.supportFragmentManager?.fragments?.firstOrNull() as? RequestHandler)

    companion object {
        private const val ASSIGNMENT_ARG = "assignment"

        // The assignment is stored as a JSON string of its map form. The loan is stored as a
        // parcelable only when it is non-null. The sheet is shown under a fixed tag and returned
        // so the caller can keep a reference to it.
        fun showFor(fm: FragmentManager, loanID: Loan?, assignment: Assignment): DisclosureAssignmentBottomSheet {
            val sheet = DisclosureAssignmentBottomSheet().apply {
                arguments = Bundle().apply {
                    putString(ASSIGNMENT_ARG, assignment.toMap().toJsonString())
                    loanID?.let { putParcelable("abstract_loan_id", it) }
                }
            }
            sheet.show(fm, "DisclosureAssignmentBottomSheet")
            return sheet
        }
    }

    /**
     * Implemented by the host that carries out the chosen action. It receives the same Assignment
     * that the sheet displays.
     */
    interface RequestHandler {
        fun onDisclosureAction(assignment: Assignment, action: ActionOption)
    }

    private fun onActionClicked(option: ActionOption, view: View) {
        // The sheet is dismissed before the handler is called, so it closes even when no handler
        // was found. In that case the tap does nothing else.
        dismiss()
        requestHandler?.onDisclosureAction(assignment, option)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // This runs only when the field lookup found nothing. It tries the activity's top fragment
        // first. Failing that, it takes the first fragment, but only if that fragment casts to
        // DocHandlerFragment and then to RequestHandler; otherwise the handler stays null.
        if (requestHandler == null) {
            requestHandler = if (activity?.supportFragmentManager?.topFragment() != null) {
                activity?.supportFragmentManager?.topFragment() as RequestHandler
            } else {
                activity?.supportFragmentManager?.fragments?.firstOrNull() as? DocHandlerFragment as? RequestHandler
            }
        }

        // Only the layout is inflated here; populate fills the views later, once the dialog
        // exists.
        return BottomSheetDialog(requireContext()).apply {
            setContentView(LayoutInflater.from(requireContext()).inflate(R.layout.disclosure_assignment_bottom_sheet, null))
            show()
        }
    }

    override fun onResume() {
        super.onResume()
        // Repopulating on every resume rebuilds the views from the assignment each time the sheet
        // returns to the foreground.
        populate(false)
    }

    fun populate(forceValidate: Boolean) {
        // Returns without doing anything until the dialog has been created.
        val dialog = dialog ?: return

        dialog.findViewById<TextView>(ViewIds.label).text = assignment.label
        // Each optional label is shown only when it is non-empty and hidden otherwise, so a blank
        // value leaves no empty row.
        if (StringUtils.isNotEmpty(assignment.subLabel)) {
            dialog.findViewById<TextView>(ViewIds.subLabel).text = assignment.subLabel
            dialog.findViewById<TextView>(ViewIds.subLabel).show()
        } else {
            dialog.findViewById<TextView>(ViewIds.subLabel).hide()
        }
        if (StringUtils.isNotEmpty(assignment.typeLabel)) {
            dialog.findViewById<TextView>(ViewIds.typeLabel).text = assignment.typeLabel
            dialog.findViewById<TextView>(ViewIds.typeLabel).show()
        } else {
            dialog.findViewById<TextView>(ViewIds.typeLabel).hide()
        }
        // These buttons and the due date are hidden first, and only the ones matched below are
        // shown again. This stops a repeated call from keeping buttons from an earlier pass.
        dialog.findViewById<TextView>(ViewIds.acceptButton).hide()
        dialog.findViewById<TextView>(ViewIds.viewButton).hide()
        dialog.findViewById<TextView>(ViewIds.retryButton).hide()
        dialog.findViewById<TextView>(ViewIds.printButton).hide()
        dialog.findViewById<TextView>(ViewIds.scanButton).hide()
        dialog.findViewById<TextView>(ViewIds.uploadButton).hide()
        dialog.findViewById<TextView>(ViewIds.dueDateText).hide()
        if (StringUtils.isNotEmpty(assignment.dueDate)) {
            dialog.findViewById<TextView>(ViewIds.dueDateText).show()
            dialog.findViewById<TextView>(ViewIds.dueDateText).text = getString(R.string.due, assignment.dueDate.formatDateString())
        }

        for (option in assignment.actionOptions) {
            // Several option types share one button: "esign" and "accept" both use acceptButton.
            // If two options map to the same button, the later option's label and click listener
            // replace the earlier one's. Types not listed give null and are skipped.
            val btn = when (option.type) {
                "scan_disclosure_doc" -> dialog.findViewById<TextView>(ViewIds.scanButton)
                "upload_disclosure_doc" -> dialog.findViewById<TextView>(ViewIds.uploadButton)
                "esign" -> dialog.findViewById<TextView>(ViewIds.acceptButton)
                "accept" -> dialog.findViewById<TextView>(ViewIds.acceptButton)
                "view" -> dialog.findViewById<TextView>(ViewIds.viewButton)
                "upload" -> dialog.findViewById<TextView>(ViewIds.uploadButton)
                "scan" -> dialog.findViewById<TextView>(ViewIds.scanButton)
                "print" -> dialog.findViewById<TextView>(ViewIds.printButton)
                "contact" -> dialog.findViewById<TextView>(ViewIds.contactButton)
                else -> null
            }
            btn?.show()
            btn?.text = option.label
            btn?.setOnClickListener { onActionClicked(option, it) }
        }
    }

    override fun injectDependencies(appComponent: ScreenVisitor) {
        // Passes this sheet to the ScreenVisitor so it can supply its dependencies.
        appComponent.visit(this)
    }
}
