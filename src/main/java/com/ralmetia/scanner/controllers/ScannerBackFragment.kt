/*
 * Offers three ways to go back after a scan, in the order of the scanner_back_choices array: crop
 * the image again, retake it, or start over. The radio choice is stored in choice, and OK
 * dispatches on it. Crop and retake pass the held ScanPage and Document to the next activity.
 * Start over opens a home screen that depends on permissions and closes the current activity.
 * create sets the data objects as fields on the fragment, not as arguments.
 */
package com.ralmetia.scanner.controllers

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import app.di.ScreenVisitor
import app.docs.Document
import app.docs.ScanPage
import app.session.PermissionChecker
import com.ralmetia.borrower.valvoRio.controllers.ValvoRioActivity
import com.ralmetia.core.controllers.SNDialogFragment
import com.ralmetia.loans.client.AppResources.R
import javax.inject.Inject

class ScannerBackFragment : SNDialogFragment() {
    @Inject lateinit var userPermissions: PermissionChecker

    /**
     * Starts at 0 to match the item checked when the dialog is built, so OK without a tap opens
     * the crop screen.
     */
    private var choice = 0
    private var scanData: ScanPage? = null
    private var docData: Document? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog =
        AlertDialog.Builder(activity)
            .setTitle(R.string.scanner_back_choice_title)
            .setSingleChoiceItems(resources.getStringArray(R.array.scanner_back_choices), 0, this::onChoiceChanged)
            .setPositiveButton(R.string.basic_ok, this::onConfirmClicked)
            .setNegativeButton(R.string.basic_cancel, this::onCancelClicked)
            .create()

    private fun onConfirmClicked(dialog: DialogInterface, id: Int) {
        // Any index outside 0 to 2 runs no branch and just closes the dialog.
        when (choice) {
            0 -> openCrop()
            1 -> retakeImage()
            2 -> startOver()
        }
        dismiss()
    }

    private fun openCrop() {
        logUtils.logEvent("SCAN_image_re_crop")

        // Either data object may be null; only the ones present are written into the Intent.
        Intent(activity, CropActivity::class.java)
            .also { docData?.putInIntent(it) }
            .also { scanData?.writeToIntent(it) }
            .also { requireActivity().startActivity(it) }
    }

    private fun retakeImage() {
        logUtils.logEvent("SCAN_image_retake")

        Intent(activity,  AbstractScannerActivity.activityClass)
            .also { docData?.putInIntent(it) }
            .also { scanData?.writeToIntent(it) }
            .also { requireActivity().startActivity(it) }
    }

    private fun startOver() {
        logUtils.logEvent("SCAN_start_over")

        // The portal screen is used only when the user has the permission and isAppUser is true;
        // otherwise ScannerMain opens.
        Intent(
            activity,
            if (userPermissions.hasPermission("borrower_document_portal_enabled")
                && userPermissions.isAppUser
            ) ValvoRioActivity::class.java else ScannerMain::class.java
        ).also { requireActivity().startActivity(it) }
        dismiss()
        // Ends the hosting activity as well, so the user is not brought back to the current scan.
        requireActivity().finish()
    }

    private fun onChoiceChanged(di: DialogInterface, i: Int) {
        choice = i
    }

    private fun onCancelClicked(dialog: DialogInterface, id: Int) {
        dismiss()
    }

    override fun injectComponent(component: ScreenVisitor) {
        component.visit(this)
    }

    companion object {
        fun create(scanData: ScanPage?, docData: Document?): ScannerBackFragment =
            ScannerBackFragment().also {
                it.scanData = scanData
                it.docData = docData
            }
    }
}
