/*
 * Shows a bottom sheet for one cell number, letting the user either dial it or send it a text
 * through the hosting ProfileActivity. newInstance puts the number in the fragment arguments and
 * shows the sheet. onCreateDialog inflates the layout and stores the binding, and every onResume
 * calls refreshContent to set the title and the click handlers.
 */
package com.ralmetia.contacts.views

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentManager
import app.binding.CallMessageBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ralmetia.contacts.controllers.ProfileActivity
import com.ralmetia.core.context.SNBottomSheet
import com.ralmetia.loans.client.app.R
import app.di.ScreenVisitor

class CallMessageBottomSheet : SNBottomSheet() {

    private lateinit var binding: CallMessageBinding

    /**
     * This is empty when the argument is absent; it is read lazily, after the factory has set the
     * arguments.
     */
    private val cellPhone: String by lazy { arguments?.getString("cell").orEmpty() }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext())
        val dialogView =
            LayoutInflater.from(requireContext()).inflate(R.layout.call_message_bottom_sheet, null)
        binding = CallMessageBinding.bind(dialogView)
        dialog.setContentView(dialogView)
        dialog.show()
        return dialog
    }

    override fun onResume() {
        super.onResume()
        refreshContent(false)
    }

    /**
     * The call view triggers dialing and the body view triggers texting. Both handlers cast the
     * activity to ProfileActivity and throw if it is any other type.
     */
    override fun refreshContent(force: Boolean) {
        if (dialog == null) {
            return
        }
        dialog!!

        binding.messageTitle.text = getString(R.string.cell_phone, cellPhone)
        binding.call.setOnClickListener { onMessageClick(it) }
        binding.body.setOnClickListener { onCallClick(it) }
    }

    // Dials the cell number.
    private fun onMessageClick(view: View) {
        (activity as ProfileActivity).dialPhone(cellPhone)
    }

    // Sends a text to the cell number.
    private fun onCallClick(view: View) {
        (activity as ProfileActivity).textContact(cellPhone)
    }

    override fun injectDependencies(appComponent: ScreenVisitor) {
        appComponent.inject(this)
    }

    companion object {

        fun newInstance(
            fm: FragmentManager,
            cellPhone: String
        ): CallMessageBottomSheet {
            val fragment = CallMessageBottomSheet()
            val args = Bundle()
            args.putString("cell", cellPhone)
            fragment.arguments = args
            // This uses the same fragment tag as CallBottomSheet, so a lookup by that tag can
            // return either sheet.
            fragment.show(fm, "CallBottomSheet")
            return fragment
        }
    }
}
