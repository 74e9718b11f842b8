/*
 * Runs the scanner's main menu, where a borrower can take a picture, send a PDF file or open
 * drafts and sent documents. For sending a file, the folder chosen in LoanDocFolderChooser is kept
 * in selectedFolder before the PDF picker starts with request code 1, and onActivityResult reads
 * it back. The picked file is imported by ScannerUtils into a Document, and onFileProcessed hands
 * it to a dashboard screen or to DocSendActivity, depending on permissions. When the loan context
 * permission is on, borrower context updates feed the LoanDocumentsViewModel's loan request.
 */
package com.ralmetia.scanner.controllers

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import app.binding.ScannerMainBinding
import data.borrower.BorrowerContext
import data.borrower.BorrowerContextRepository
import com.ralmetia.borrower.dashboard.controllers.TalreDorActivity
import com.ralmetia.borrower.obsaFen.controllers.TalreDorComposeActivity
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.app.R
import com.ralmetia.scanner.utils.ScannerUtils
import com.tbruyelle.rxpermissions2.RxPermissions
import app.contact.ProfileRepository
import contacts.LOProfile
import app.di.ScreenVisitor
import app.docs.Document
import app.docs.contact
import app.docs.folderName
import app.docs.loanDocFolderGuid
import app.drawing.runDelayed
import app.drawing.setReferencedClickListener
import app.drawing.setupComplianceFooter
import app.drawing.showLongToast
import images.PicassoUtils
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.loan.Loan
import loan.LoanDocFolder
import app.loan.LoanDocumentsViewModel
import app.loan.LoanType
import app.nav.BottomNavListBuilder
import app.nav.NavItem
import app.prefs.AppPrefs
import app.prefs.StringPref
import snui.theme.AppTheme
import snui.widget.SNUIBottomNav

class ScannerMain : SNAppCompatActivity() {

    private val viewModel: LoanDocumentsViewModel by viewModels()

    /**
     * Set only by the send-file chooser and read when the picker returns; it is not saved in the
     * bundle, so it is null after the activity is recreated.
     */
    private var selectedFolder: LoanDocFolder? = null
    private lateinit var rxPermissions: RxPermissions

    private lateinit var binding: ScannerMainBinding

    @Inject lateinit var picassoUtils: PicassoUtils
    @Inject lateinit var profileProvider: ProfileRepository
    @Inject lateinit var scannerUtils: ScannerUtils
    @Inject lateinit var prefs: AppPrefs
    @Inject lateinit var bottomNavListBuilder: BottomNavListBuilder

    /**
     * Only request code 1 is handled here; request code 2 and any other code go to the superclass
     * unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // result of the PDF picker
            1 -> {
                if (data != null) {
                    // A cancel with data is ignored here, and a result without data is dropped by
                    // the check above, so neither imports anything.
                    if (resultCode == Activity.RESULT_CANCELED)
                        return

                    runDelayed {
                        // A null folder falls back to DocTypeChooser, and the folder picked there
                        // is used for the import instead.
                        if (selectedFolder == null) {
                            DocTypeChooser.showDialog(supportFragmentManager, userPermissions) { _, folder, _ ->
                                processPickedFile(folder, resultCode, data)
                            }
                        } else {
                            processPickedFile(selectedFolder, resultCode, data)
                        }
                    }
                }
            }
            // result of DocSendActivity
            2 -> super.onActivityResult(requestCode, resultCode, data)
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        overridePendingTransition(R.anim.fadein, R.anim.fadeout)
        super.onCreate(savedInstanceState)
        binding = ScannerMainBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        // Button labels come from cRes by string key rather than from Android string resources.
        binding.takePictureButton.text = cRes.getString("scanner_take_picture_button")
        binding.sendFileButton.text = cRes.getString("scanner_send_file_button")
        binding.draftsButton.text = cRes.getString("scanner_drafts_and_sent_button")

        // When loan context is enabled, forward the borrower context to the view model
        val userContextEnabled = userPermissions.hasPermission("loan_context")
        // Both checks must pass: the loan_context permission and an app-user session; otherwise
        // the view model never gets a loan request from here.
        if (userContextEnabled && userPermissions.isAppUser()) {
            // Get Borrower Context Repository instance
            val borrowerContextRepository = BorrowerContextRepository.getInstance(
                application
            )
            lifecycleScope.launch {
                // Observed with the activity as lifecycle owner, so updates stop when the activity
                // is destroyed. Each LOAN or LOAN_APP context replaces the loan request with that
                // guid, and any other context type leaves the previous request in place.
                borrowerContextRepository.borrowerContextFlow.asLiveData().observe(this@ScannerMain, {
                    when (it.contextType) {
                        BorrowerContext.ContextType.LOAN -> {
                            viewModel.setLoanRequest(Loan(LoanType.LOAN, it.guid))
                        }
                        BorrowerContext.ContextType.LOAN_APP -> {
                            viewModel.setLoanRequest(Loan(LoanType.LOAN_APP, it.guid))
                        }
                        else -> {}
                    }
                })
            }
        }
        rxPermissions = RxPermissions(this)
        initLayout()
        logUtils.logEvent("SCAN_main_menu")
    }

    private fun initLayout() {
        // Bottom nav
        binding.composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        binding.composeView.setContent {
            // Runs once per composition; buildList fills navItems, and the collectAsState below
            // recomposes the bottom nav when that list changes.
            LaunchedEffect(Unit) {
                lifecycleScope.launch { bottomNavListBuilder
                    .buildList(NavItem.ScannerItem, this@ScannerMain) }
            }
            val navItems by bottomNavListBuilder.navItems.collectAsState()
            AppTheme { SNUIBottomNav(navItems = navItems) }
        }

        // footer
        profileProvider.loadCurrentProfile(false).subscribe({ p: LOProfile -> onProfileLoaded(p) }) { e: Throwable -> onProfileError(e) }.also { addDisposable(it) }
        // Picture group tap: borrowers with several loans pick a folder first, and everyone else
        // opens NewScanFragment with no folder.
        setReferencedClickListener(binding.pictureGroup) {
            // Borrowers with several loans choose a loan folder first, and the scan is then opened
            // for that folder, named after it.
            if (userPermissions.isAppUser() && userPermissions.hasMultipleLoans()) {
                LoanDocFolderChooser.showMultiLoanFolders(supportFragmentManager) { folder ->
                    NewScanFragment.show(supportFragmentManager, folder.name, null, null, folder = folder)
                }
            } else {
                NewScanFragment.show(supportFragmentManager)
            }
        }
        // Unlike the picture group, this path shows the multi-loan folder chooser for every user.
        // The folder must be stored before the picker starts, because the result handler only sees
        // selectedFolder. The event name is also saved as CURRENT_DOC_UPLOAD_EVENT.
        setReferencedClickListener(binding.sendFileGroup) {
                LoanDocFolderChooser.showMultiLoanFolders(supportFragmentManager) { folder ->
                    selectedFolder = folder
                    logUtils.logEvent("SCAN_chose_send_file")
                    prefs.setString(StringPref.CURRENT_DOC_UPLOAD_EVENT, "SCAN_chose_send_file")
                    startActivityForResult(scannerUtils.createPdfPickerIntent(), 1)
                }

        }
        setReferencedClickListener(binding.draftsGroup) {
            logUtils.logEvent("SCAN_chose_drafts")
            val intent = Intent(this@ScannerMain, DocListActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * Builds an empty Document for the folder (possibly null), lets ScannerUtils fill it from the
     * picker result, and tracks the subscription so it can be disposed with the activity.
     */
    private fun processPickedFile(folder: LoanDocFolder?, resultCode: Int, data: Intent) {
        scannerUtils.importPdfFromResult(
            applicationContext, data, resultCode,
            Document.Factory.buildDocument(folder)
        )
            .subscribe(
                { fileDocData: Document -> onFileProcessed(fileDocData) }
            ) { e: Throwable -> onFileError(e) }
            .also { trackDisposable(it!!) }
    }

    private fun onFileProcessed(fileDocData: Document) {
        // All three checks must pass. For example, an app user with borrower_dashboard but without
        // borrower_multi_doc_upload_enabled goes to DocSendActivity instead.
        if (userPermissions.isAppUser() && userPermissions.hasPermission("borrower_dashboard") &&
            userPermissions.hasPermission("borrower_multi_doc_upload_enabled")) {
            // Stores the document before the dashboard opens, so the dashboard receives only the
            // folder guid and name rather than the document itself.
            scannerUtils.upsertDocData(fileDocData)
            val intent = if (userPermissions.hasPermission("borrower_dashboard_as_mobile_home_screen")) {
                Intent(this, TalreDorComposeActivity::class.java)
            } else {
                Intent(this, TalreDorActivity::class.java)
            }
            intent.putExtra("folder_guid", fileDocData.loanDocFolderGuid)
            intent.putExtra("folder_name", fileDocData.folderName)
            startActivity(intent)
        } else {
            val intent = Intent(applicationContext, DocSendActivity::class.java)
            fileDocData.putInIntent(intent)
            // Request code 2 gets no special handling on return; onActivityResult passes it to the
            // superclass.
            startActivityForResult(intent, 2)
        }
    }

    /**
     * Not-a-PDF errors show a toast and close this screen, while locked documents show a toast and
     * keep it open. Any other error is printed, recorded and reported with a generic toast.
     */
    private fun onFileError(e: Throwable) {
        if (e is ScannerUtils.NotAPdfException) {
            showLongToast(
                applicationContext,
                getString(R.string.file_must_be_pdf)
            )
            finish()
            return
        }
        if (e is SecurityException) {
            showLongToast(
                applicationContext,
                getString(R.string.cant_send_locked_doc)
            )
            return
        }
        e.printStackTrace()
        logUtils.recordError(e)
        showLongToast(
            applicationContext,
            getString(R.string.problem_loading_file)
        )
    }

    /**
     * On a failed profile load the error is only printed, so the compliance footer is never set
     * up.
     */
    private fun onProfileError(e: Throwable) {
        e.printStackTrace()
    }

    /**
     * Called from the loadCurrentProfile subscription in initLayout; draws the compliance footer
     * from the loaded profile.
     */
    private fun onProfileLoaded(p: LOProfile) {
        setupComplianceFooter(this, p, picassoUtils, logUtils, true)
    }

    override fun initData(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    companion object {

        private val TAG = ScannerMain::class.java.simpleName
    }
}
