/*
 * A bottom sheet that offers three ways to add a document to a loan folder: taking a picture,
 * picking a file or picking a photo. FACTORY.newInstance builds a LoanDocFolder from the given
 * ids, stores it in the arguments under "FOLDER", sets fromDocPortal and shows the sheet.
 * onCreateDialog inflates the binding and resolves the DocHandler, and setUpViews, called from
 * onResume, wires the option groups. When fromDocPortal is true, taps go to the folder chooser or
 * to the ValvoRioActivity host; otherwise they go to the DocHandler with the folder from the
 * arguments. Each option tap then dismisses the sheet.
 */
package com.ralmetia.borrower.dashboard.views

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.binding.AddDocumentBottomSheetBinding
import app.di.ScreenVisitor
import app.drawing.setReferencedClickListener as setAllOnClickListener
import app.drawing.topFragment
import app.loan.Loan
import app.loan.LoanDocFolder
import app.loan.LoanType
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ralmetia.borrower.valvoRio.controllers.ValvoRioActivity
import com.ralmetia.core.context.SNBottomSheet
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.utils.DocHandler
import com.ralmetia.scanner.controllers.LoanDocFolderChooser
import com.ralmetia.scanner.controllers.NewScanFragment
import com.ralmetia.scanner.utils.ScannerUtils

class AddDocumentBottomSheet : SNBottomSheet() {
    private lateinit var binding: AddDocumentBottomSheetBinding
    lateinit var _fragmentManager: FragmentManager
    /**
     * Every use goes through a safe call, so while this is null the upload and scan requests do
     * nothing; onCreateDialog replaces whatever the init block found.
     */
    private var docHandler: DocHandler?

    lateinit var scannerUtils: ScannerUtils

    /**
     * Set by newInstance before the sheet is shown; it decides which branch each option tap takes
     * in setUpViews.
     */
    var fromDocPortal : Boolean = false

    init {
        // The handler comes from the host activity, the parent fragment or the first fragment of the activity.
        docHandler = (activity as? DocHandler)
                ?: parentFragment as? DocHandler
                        ?: activity?.supportFragmentManager?.fragments?.firstOrNull() as? DocHandler
    }

    /**
     * With no folder, the user first picks one from the multi-loan chooser and the upload runs in
     * its callback; with a folder, the upload starts at once.
     */
    fun sendDocumentFile(loanDocFolder: LoanDocFolder?) {
        if (loanDocFolder == null) {
            LoanDocFolderChooser.Launcher.showMultiLoanFolders((context as SNAppCompatActivity).supportFragmentManager) { loanDocFolder: LoanDocFolder ->
                docHandler?.uploadDoc(loanDocFolder, "DOCS_add_new_send_file")
            }
        } else {
            docHandler?.uploadDoc(loanDocFolder, "DOCS_add_new_send_file")
        }
    }

    /**
     * Same folder resolution as sendDocumentFile, but the chosen folder goes to uploadLocalPhoto
     * instead of uploadDoc.
     */
    fun sendDocumentPhoto(loanDocFolder: LoanDocFolder?) {
        if (loanDocFolder == null) {
            LoanDocFolderChooser.Launcher.showMultiLoanFolders((context as SNAppCompatActivity).supportFragmentManager) { loanDocFolder: LoanDocFolder ->
                docHandler?.uploadLocalPhoto(loanDocFolder, "DOCS_add_new_send_file")
            }
        } else {
            docHandler?.uploadLocalPhoto(loanDocFolder, "DOCS_add_new_send_file")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _fragmentManager = (context as SNAppCompatActivity).supportFragmentManager
        // Overrides the handler from the init block with the top fragment of the activity's
        // fragment manager, cast directly to DocHandler.
        this.docHandler = activity?.supportFragmentManager?.let { topFragment(it) } as DocHandler
        val activity: FragmentActivity = this.activity ?: throw RuntimeException("Activity not found")
        binding = AddDocumentBottomSheetBinding.inflate(LayoutInflater.from(activity))
        val dialog = BottomSheetDialog(activity)
        dialog.setContentView(binding.root)
        dialog.show()
        return dialog
    }

    override fun onResume() {
        super.onResume()
        setUpViews(false)
    }

    override fun setUpViews(visible: Boolean) {
        // The binding is only inflated in onCreateDialog, so without a dialog there is nothing to
        // wire and touching the binding would fail.
        if (this.dialog == null) return
        // Null when the sheet has no arguments, which sends the non-portal file and photo paths to
        // the folder chooser instead of a direct upload.
        val folder: LoanDocFolder? = arguments?.getParcelable("FOLDER")
        binding.closeButton.setOnClickListener { dismiss() }
        binding.takePictureGroup.setAllOnClickListener {
            // The portal path always asks for a folder and opens a new scan for it on the manager
            // saved in onCreateDialog.
            if(fromDocPortal){
                LoanDocFolderChooser.Launcher.showMultiLoanFolders((context as SNAppCompatActivity).supportFragmentManager) { loanDocFolder ->
                    NewScanFragment.create(
                        _fragmentManager,
                        selectedFolder = loanDocFolder
                    )
                }
            }else {
                docHandler?.scanDoc(folder, "DOCS_add_new_take_picture")
            }
            // Runs right after the chooser is opened, so the sheet closes without waiting for a
            // folder to be picked.
            dismiss()
        }
        binding.selectFileGroup.setAllOnClickListener {
            if(fromDocPortal){
                // When the host is not a ValvoRioActivity, this tap only dismisses the
                // sheet.
                if (context is ValvoRioActivity){
                    (context as ValvoRioActivity).launchScannerIntent()
                }
            }else {
                sendDocumentFile(folder)
            }
            dismiss()
        }
        binding.selectPhotoGroup.setAllOnClickListener {
            if(fromDocPortal){
                if (context is ValvoRioActivity){
                    (context as ValvoRioActivity).launchImportIntent()
                }
            }else {
                sendDocumentPhoto(folder)
            }
            dismiss()
        }
    }

    override fun injectDependencies(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    companion object FACTORY {
        /**
         * Example: loanGuid "L1" with loanAppGuid and loanDocFolderName null gives a folder whose
         * loanID is Loan(LOAN, "L1"), whose loanAppID is null and whose name is empty. Sheets
         * built here always carry a non-null folder, so their non-portal taps upload directly.
         */
        fun newInstance(
                manager: FragmentManager,
                loanDocFolderGuid: String = "",
                loanAppGuid: String? = null,
                loanGuid: String? = null,
                loanDocFolderName: String? = null,
                fromDocPortal: Boolean = false
        ): AddDocumentBottomSheet {
            val fragment = AddDocumentBottomSheet()
            fragment.fromDocPortal = fromDocPortal
            val bundle = Bundle()
            val folder = LoanDocFolder(
                 guid = loanDocFolderGuid,
                 loanAppID = loanAppGuid?.let{ Loan(LoanType.LOAN_APP, it)},
                 loanID = loanGuid?.let{ Loan(LoanType.LOAN, it)},
                 name = loanDocFolderName ?:"" )
            bundle.putParcelable("FOLDER", folder)
            fragment.arguments = bundle
            // Shown immediately under a fixed tag; the returned instance is already attached to
            // the manager.
            fragment.show(manager, "ADD_DOCUMENT_BOTTOM_SHEET")
            return fragment
        }
    }
}
