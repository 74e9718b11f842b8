/*
 * Shows a bottom sheet with email and text share options, titled for either a first send or a
 * reshare. The factory requests the sheet to be shown and stores the reshare flag in its
 * arguments. onCreateDialog inflates the layout and fills the binding, and every onResume calls
 * updateContent, which reads the flag, sets the title and wires both buttons. Each button forwards
 * to the activity-scoped view model and then dismisses the sheet.
 */
package com.ralmetia.share.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ralmetia.core.context.SNBottomSheet
import com.ralmetia.loans.client.AppResources.R
import app.binding.UnifiedShareFlowBottomSheetBinding as UnifiedShareFlowBinding
import app.contacts.profile.UnifiedShareFlowViewModel
import app.di.ScreenVisitor

class UnifiedShareFlowBottomSheet : SNBottomSheet() {

    private lateinit var binding: UnifiedShareFlowBinding

    /**
     * Scoped to the host activity, so the share calls reach the view model instance the activity
     * itself holds.
     */
    private val viewModel: UnifiedShareFlowViewModel by activityViewModels()

    companion object Factory {

        // With a null manager the sheet is built but never shown.
        fun create(fm: FragmentManager?, reshare: Boolean = false): UnifiedShareFlowBottomSheet {

            // The key must match the one read in updateContent; a mismatch silently falls back to
            // false.
            val args = Bundle().apply { putBoolean("reshare", reshare) }

            return UnifiedShareFlowBottomSheet().apply {

                fm?.let { show(it, "UnifiedShareFlowBottomSheet") }

                arguments = args
            }
        }
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val theDialog = BottomSheetDialog(requireContext())

        val layout = LayoutInflater.from(requireContext())
            .inflate(R.layout.unified_share_flow_bottom_sheet, null)

        theDialog.setContentView(layout)

        // updateContent reads this lateinit binding, so it depends on onCreateDialog having run
        // first.
        binding = UnifiedShareFlowBinding.bind(layout)

        theDialog.show()

        return theDialog
    }

    override fun onResume() {
        super.onResume()
        updateContent(false)
    }

    override fun updateContent(refresh: Boolean) {

        // When no dialog exists yet, nothing is touched, so the binding is never read before it is
        // assigned.
        dialog?.let {

            // Missing arguments or a missing key give false, which selects the send title.
            val reshare = arguments?.getBoolean("reshare") ?: false

            binding.title.text = getString(
                if (reshare) R.string.reshare_app_bottom_sheet else R.string.send_app_bottom_sheet
            )

            binding.email.apply {

                label = this.context.getString(R.string.email_label)
                imageDrawable = ContextCompat.getDrawable(this.context, R.drawable.sn_icon_mail)
                setOnClickListener {
                    viewModel.shareEmail()
                    // Dismissal follows the view model call, so the share is requested before the
                    // sheet closes.
                    dismiss()
                }
            }

            binding.textButton.apply {

                label = this.context.getString(R.string.text_label)
                imageDrawable =
                    ContextCompat.getDrawable(this.context, R.drawable.sn_icon_speech_bubble)
                setOnClickListener {
                    viewModel.shareText()
                    dismiss()
                }
            }
        }
    }

    override fun injectDependencies(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }
}
