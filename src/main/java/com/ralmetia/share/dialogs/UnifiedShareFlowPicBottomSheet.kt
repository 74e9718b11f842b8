/*
 * Shows a bottom sheet offering camera or saved-picture options, sharing its view model with the
 * host activity. onCreateDialog inflates the layout and fills the binding. onResume then calls
 * updateContent, which attaches the click handlers. Each handler sets one flag on the view model
 * to true, calls refresh on that same holder and dismisses the sheet.
 */
package com.ralmetia.share.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ralmetia.core.context.SNBottomSheet
import com.ralmetia.loans.client.AppResources.R
import app.binding.CameraOptionsBinding
import app.contacts.profile.UnifiedShareFlowViewModel
import app.di.ScreenVisitor
import app.drawing.refresh

class UnifiedShareFlowPicBottomSheet : SNBottomSheet() {

    private lateinit var binding: CameraOptionsBinding

    private val viewModel: UnifiedShareFlowViewModel by activityViewModels()

    companion object Factory {

        // Takes no arguments; a null manager returns an unshown sheet.
        fun create(fm: FragmentManager?): UnifiedShareFlowPicBottomSheet {
            return UnifiedShareFlowPicBottomSheet().apply {
                fm?.let { show(it, "UnifiedShareFlowPicBottomSheet") }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val theDialog = BottomSheetDialog(requireContext())

        val layout = LayoutInflater.from(requireContext())
            .inflate(R.layout.unified_share_flow_pic_bottom_sheet, null)

        theDialog.setContentView(layout)

        // Must be assigned before updateContent runs, since the click wiring reads this lateinit
        // binding.
        binding = CameraOptionsBinding.bind(layout)

        theDialog.show()

        return theDialog
    }

    override fun onResume() {
        super.onResume()
        updateContent(false)
    }

    override fun updateContent(refresh: Boolean) {
        // Skipped while no dialog exists, so handlers are attached only once the binding is
        // filled.
        dialog?.let {
            binding.camera.setOnClickListener{
                // The camera option sets canCreatePartner, while saved pictures set
                // canCreateProspect.
                viewModel.canCreatePartner.value = true
                // refresh is called right after the value is set, even when the flag already held
                // true.
                viewModel.canCreatePartner.refresh()
                dismiss()
            }
            binding.savedPictures.setOnClickListener{
                viewModel.canCreateProspect.value = true
                viewModel.canCreateProspect.refresh()
                dismiss()
            }
        }
    }

    override fun injectDependencies(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }
}
