/*
 * Bottom sheet with try-again, remove and cancel buttons. show() builds it, stores the caller's
 * callback and shows it, using the class's simple name as the tag. Try again reports true, remove
 * reports false, and cancel closes the sheet without calling back.
 */
package com.ralmetia.chat.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ralmetia.loans.client.AppResources.R
import app.binding.RetryDialogBinding

class ChatNotDeliveredBottomSheet : BottomSheetDialogFragment() {

    companion object {
        fun show(manager: FragmentManager, onClick: (Boolean) -> Unit): ChatNotDeliveredBottomSheet {
            return ChatNotDeliveredBottomSheet().also {
                it.onClick = onClick
                it.show(manager, ChatNotDeliveredBottomSheet::class.java.simpleName)
            }
        }
    }
    /**
     * Not saved across recreation, so a sheet that the FragmentManager restores has this
     * uninitialized. The isInitialized checks below then make both buttons plain dismisses.
     */
    lateinit var onClick: (Boolean) -> Unit

    override fun onCreateDialog(savedInstanceState: Bundle?): BottomSheetDialog {
        val dialog = BottomSheetDialog(requireContext())
        val dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.chat_not_delivered_bottom_sheet, null)
        val binding = RetryDialogBinding.bind(dialogView)
        binding.tryAgain.setOnClickListener(this::onConfirmClicked)
        binding.remove.setOnClickListener(this::onCancelClicked)
        binding.cancel.setOnClickListener(this::onDismissClicked)
        dialog.setContentView(dialogView)
        dialog.show()
        return dialog
    }

    private fun onConfirmClicked(view: View) {
        if (::onClick.isInitialized) onClick(true)
        dialog?.dismiss()
    }

    private fun onCancelClicked(view: View) {
        if (::onClick.isInitialized) onClick(false)
        dialog?.dismiss()
    }

    private fun onDismissClicked(view: View) {
        dialog?.dismiss()
    }
}
