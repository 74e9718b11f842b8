/*
 * Shows a bottom sheet on a VOIE page where the user picks either a payroll or a paystub document
 * to view. show() stores both document GUIDs in the fragment arguments, and onCreateDialog
 * inflates the layout and the binding. On each resume, refreshView reads the GUIDs back and wires
 * taps. Each tap asks the hosting VOIEPageFragment to requestPdf for its GUID and then dismisses
 * the sheet.
 */
package com.ralmetia.verification.controllers

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.binding.PayrollBottomSheetBinding
import app.di.ScreenVisitor
import drawing.onTap
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ralmetia.core.context.SNBottomSheet
import com.ralmetia.loans.client.AppResources.R

class VOIEViewReportBottomSheet : SNBottomSheet() {
    /**
     * Assigned in onCreateDialog and read in refreshView, which only runs from onResume after the
     * dialog exists.
     */
    private lateinit var binding: PayrollBottomSheetBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog =
            BottomSheetDialog(parentPageFragment.getVoieActivity())
        val sheetView =
            LayoutInflater.from(activity).inflate(R.layout.voie_view_order_bottom_sheet_layout, null)
        dialog.setContentView(sheetView)
        binding = PayrollBottomSheetBinding.bind(sheetView)

        dialog.show()
        return dialog
    }

    override fun onResume() {
        super.onResume()
        refreshView(false)
    }

    override fun refreshView(force: Boolean) {
        // With no dialog there is no binding yet, so the method returns before touching it.
        dialog ?: return
        val payrollDocGuid = arguments?.get("PAYROLL_DOC_GUID")
                // If either GUID is missing or is not a String, the method returns before wiring
                // anything, so even the dismiss button gets no listener.
                as? String ?: return
        val paystubDocGuid = arguments?.get("PAYSTUB_DOC_GUID")
                as? String ?: return

        binding.apply {
            bottomSheetDismiss.setOnClickListener { dismissSheet(this@VOIEViewReportBottomSheet, it) }

            payrollGroup.onTap {
                // The parent fragment does the loading; the sheet only passes the GUID and closes.
                parentPageFragment.requestPdf(payrollDocGuid)
                dismiss()
            }

            paystubGroup.onTap {
                parentPageFragment.requestPdf(paystubDocGuid)
                dismiss()
            }

        }
    }

    override fun injectDependencies(appComponent: ScreenVisitor) {
        appComponent.inject(this)
    }

    val parentPageFragment: VOIEPageFragment
        get() = requireParentFragment() as? VOIEPageFragment
            ?: throw IllegalStateException("Fragment created on wrong fragment")

    companion object {
        private fun dismissSheet(
            bottomSheet: VOIEViewReportBottomSheet,
            view: View
        ) {
            // Lives in the companion, so it takes the sheet to close as a parameter.
            bottomSheet.dismiss()
        }

        fun show(
            fragmentManager: FragmentManager,
            payrollDocGuid: String,
            paystubDocGuid: String
        ) {
            VOIEViewReportBottomSheet().apply {
                arguments = bundleOf(
                    "PAYROLL_DOC_GUID" to payrollDocGuid,
                    "PAYSTUB_DOC_GUID" to paystubDocGuid,
                    )
                // The tag identifies this sheet in the FragmentManager.
                show(fragmentManager, "VOIE_VIEW_REPORT_BOTTOM_SHEET")
            }
        }
    }
}
