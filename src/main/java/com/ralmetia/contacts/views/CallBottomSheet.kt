/*
 * Shows a bottom sheet with two buttons that dial a contact's cell or office number through the
 * hosting ProfileActivity. The companion factory stores both numbers in the fragment arguments and
 * shows the sheet. onCreateDialog inflates the layout and keeps the binding, and each onResume
 * calls refreshContent to label the buttons and attach click handlers. The binding exists before
 * refreshContent runs because a DialogFragment creates its dialog before it resumes.
 */
package com.ralmetia.contacts.views

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentManager
import app.binding.CallBottomSheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ralmetia.contacts.controllers.ProfileActivity
import com.ralmetia.core.context.SNBottomSheet
import com.ralmetia.loans.client.app.R
import app.di.ScreenVisitor

class CallBottomSheet : SNBottomSheet() {

    private lateinit var binding: CallBottomSheetBinding

    /**
     * Read once, on first use; a missing bundle or key gives an empty string, which is then shown
     * and dialed as it is.
     */
    private val cellPhone: String by lazy { arguments?.getString("cell").orEmpty() }
    private val officePhone: String by lazy { arguments?.getString("office").orEmpty() }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext())
        val dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.call_bottom_sheet, null)
        binding = CallBottomSheetBinding.bind(dialogView)
        dialog.setContentView(dialogView)
        dialog.show()
        return dialog
    }

    override fun onResume() {
        super.onResume()
        refreshContent(false)
    }

    /**
     * Returns early when there is no dialog; otherwise it rebuilds both labels and listeners from
     * the stored numbers on every call, whatever force is.
     */
    override fun refreshContent(force: Boolean){
        if (dialog == null) {
            return
        }
        dialog!!

        binding.cellButton.text = getString(R.string.cell_phone, cellPhone)
        binding.cellButton.setOnClickListener { onCellClick(it) }
        binding.officeButton.text = getString(R.string.office_phone, officePhone)
        binding.officeButton.setOnClickListener { onOfficeClick(it) }
    }

    /**
     * The host activity must be ProfileActivity; any other host makes the cast throw.
     */
    private fun onCellClick(view: View){
        (activity as ProfileActivity).dialPhone(cellPhone)
    }

    private fun onOfficeClick(view: View){
        (activity as ProfileActivity).dialPhone(officePhone)
    }

    override fun injectDependencies(appComponent: ScreenVisitor) {
        appComponent.inject(this)
    }

    companion object {

        /**
         * Arguments are set before show so that the lazy fields can read them once the sheet is
         * shown.
         */
        fun newInstance(
            fm: FragmentManager,
            cellPhone: String,
            officePhone: String
        ): CallBottomSheet {
            val fragment = CallBottomSheet()
            val args = Bundle()
            args.putString("cell", cellPhone)
            args.putString("office", officePhone)
            fragment.arguments = args
            fragment.show(fm, "CallBottomSheet")
            return fragment
        }
    }
}
