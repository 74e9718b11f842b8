/*
 * Runs the document portal screen: it hosts the navigation graph, a Compose bottom bar, the side
 * drawer and the flow for importing a picked file. The import flow starts in launchScannerIntent
 * or launchImportIntent, which make sure selectedFolder is set and start a picker with request
 * code 1. onActivityResult sends that result to processPickedFile, which imports the file into a
 * Document. onFileDataReady then opens a dashboard or DocSendActivity, the latter with request
 * code 2. selectedFolder is shared across these calls, and any other request code that returns
 * RESULT_OK opens a disclosure item built from the returned assignment.
 */
package com.ralmetia.borrower.valvoRio.controllers

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsetsController
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.findNavController
import snui.widget.SNUIBottomNav
import com.ralmetia.borrower.dashboard.controllers.TalreDorActivity
import com.ralmetia.borrower.obsaFen.controllers.TalreDorComposeActivity
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.app.R
import com.ralmetia.scanner.controllers.DocSendActivity
import com.ralmetia.scanner.controllers.DocTypeChooser
import com.ralmetia.scanner.controllers.LoanDocFolderChooser
import com.ralmetia.scanner.utils.ScannerUtils
import contacts.ContactId
import contacts.ContactType
import contacts.LOProfile
import databinding.DocumentPortalBinding
import app.di.ScreenVisitor
import app.docs.Document
import valvorio.ValvoRioClickUtils
import app.valvorio.ValvoRioViewModel
import app.loan2.PicassoUtils
import io.reactivex.disposables.Disposable
import app.valvorio.models.DocumentListItem
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.awaitSingleOrNull
import app.loan.Assignment
import app.loan.LoanDocFolder
import app.loan.LoanDocumentsViewModel
import app.nav.BottomNavListBuilder
import app.nav.NavItem
import app.contact.ProfileRepository
import snui.theme.AppTheme
import app.drawing.DimensionUtils
import util.ViewHelper
import app.drawing.initSideNav
import app.drawing.runDelayed
import app.drawing.show
import app.drawing.showError
import app.drawing.showLongToast
import app.docs.folderName
import app.docs.loanDocFolderGuid

class ValvoRioActivity : SNAppCompatActivity() {
    @Inject lateinit var profileProvider: ProfileRepository
    @Inject lateinit var valvoRioClickUtils: ValvoRioClickUtils
    @Inject lateinit var picassoUtils: PicassoUtils
    @Inject lateinit var scannerUtils: ScannerUtils
    @Inject lateinit var bottomNavListBuilder: BottomNavListBuilder


    /**
     * Both view models are scoped to this activity through viewModels(); the one named
     * borrowerViewModel holds a ValvoRioViewModel, and the one named valvoRioViewModel holds a
     * LoanDocumentsViewModel.
     */
    val borrowerViewModel: ValvoRioViewModel by viewModels()
    val valvoRioViewModel: LoanDocumentsViewModel by viewModels()
    /**
     * Once set, both launch methods skip the folder chooser, and the picker result uses this
     * folder directly; nothing in this class sets it back to null, so later picks reuse the same
     * folder.
     */
    var selectedFolder: LoanDocFolder? = null
    /**
     * Assigned in onCreate; reading it before then throws because it is lateinit.
     */
    lateinit var navController: NavController
    private lateinit var binding: DocumentPortalBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DocumentPortalBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())

        // On API 30 and up, light status bar icons come from insetsController and the navigation
        // bar colour is left alone. On API 26 to 29, the deprecated systemUiVisibility flags are
        // used and the navigation bar is whitened too. Below 26, the system bars are not touched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.statusBarColor = ContextCompat.getColor(this, R.color.sn_color_white)
            window.insetsController?.setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            )
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            window.statusBarColor = ContextCompat.getColor(this, R.color.sn_color_white)
            window.navigationBarColor = ContextCompat.getColor(this, R.color.sn_color_white)
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        }
        binding.bottomBarInclude.apply {
            // Keeps the bottom bar composition alive until the view tree's lifecycle is destroyed,
            // instead of the default disposal on window detach.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The key Unit runs this once per entry into composition. It launches into the
                // activity's lifecycleScope, so the list build is cancelled only when the activity
                // is destroyed, not when the composable leaves composition.
                LaunchedEffect (Unit) {
                    lifecycleScope.launch {
                        bottomNavListBuilder.buildList(NavItem.DocsItem, this@ValvoRioActivity)
                    }
                }
                // The bar recomposes whenever the builder's navItems flow emits, so the list built
                // above appears as soon as it is ready.
                val navItems =
                    bottomNavListBuilder.navItems.collectAsState()
                AppTheme {
                    SNUIBottomNav (navItems = navItems.value)
                }
            }
        }
        lifecycleScope.launch {
            // If the profile source completes without a value, a servicer-type LOProfile is used
            // instead.
            val profile: LOProfile =
                            profileProvider.loadCurrentProfile(false).awaitSingleOrNull()
                            ?: LOProfile( contactID= ContactId(ContactType.SERVICER))

            // drawerLayout is nullable in the binding, so the drawer is bound and the menu button
            // shown only for layouts that include a drawer; initSideNav below runs in both cases.
            if (binding.drawerLayout != null) {
                binding.drawerLayout!!.bindToProfile(this@ValvoRioActivity)
                binding.toolbar.menuButtonLayout.menuButton.show()
            }
            this@ValvoRioActivity.initSideNav()

        }


        // Navigation:
        navController = findNavController(R.id.document_portal_host_fragment)
        // Toolbar and bottom bar state depend on the destination label matching the literal
        // "ValvoRioMainFragment"; if that label is renamed in the nav graph, every screen
        // shows the back button and hides the bottom bar.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            setToolbarState(destination.label != "ValvoRioMainFragment")
            binding.bottomBarInclude.visibility = if(destination.label == "ValvoRioMainFragment") View.VISIBLE else View.GONE
        }
    }

    /**
     * Configures the toolbar to be in the "back button" state if not on the main fragment.
     * If on the main fragment, shows the normal main state of the toolbar, with the hamburger menu
     * and the notifications icon.
     */
    private fun setToolbarState(showBack: Boolean) {
        binding.toolbar.goBackButton.visibility = if(showBack) View.VISIBLE else View.GONE
        binding.toolbar.menuButtonLayout.sideMenuButton.visibility = if(showBack) View.GONE else View.VISIBLE
        binding.toolbar.menuButtonLayout.notificationCountBadge.visibility = if(showBack) View.GONE else View.VISIBLE
    }

    /**
     * Launches the scanner utils PDF picker intent, making sure a `selectedFolder` is
     * chosen before launching it.
     */
    fun launchScannerIntent() {
        // The picker is started only from the chooser callback, after selectedFolder is assigned,
        // so the folder is known by the time the result arrives under request code 1.
        if (selectedFolder == null) {
            LoanDocFolderChooser.Launcher.showMultiLoanFolders(supportFragmentManager) { folder ->
                selectedFolder = folder
                startActivityForResult(
                    scannerUtils.createPdfPickerIntent(), 1
                )
            }
        } else {
            startActivityForResult(
                scannerUtils.createPdfPickerIntent(), 1
            )
        }
    }

    /**
     * Launches the scanner utils image picker intent, making sure a `selectedFolder` is
     * chosen before launching it.
     */
    fun launchImportIntent() {
        // Uses the same request code 1 as the PDF picker, so image results also go through
        // importPdfFromResult in onActivityResult.
        if (selectedFolder == null) {
            LoanDocFolderChooser.Launcher.showMultiLoanFolders(supportFragmentManager) { folder ->
                selectedFolder = folder
                startActivityForResult(
                    scannerUtils.createImagePickerIntent(), 1
                )
            }
        } else {
            startActivityForResult(
                scannerUtils.createImagePickerIntent(), 1
            )
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 1 is a picker result and 2 is a DocSendActivity result. Any other code is
        // treated as a disclosure result and acts only on RESULT_OK.
        when(requestCode) {
            // Result of the PDF / image picker
            1 -> {
                // A cancelled pick, or one with no data, does nothing.
                if (data == null || resultCode == Activity.RESULT_CANCELED) return
                runDelayed {
                    // If no folder is set, the DocTypeChooser dialog is shown with the user's
                    // permissions, and the folder from its callback is used for the import.
                    if (selectedFolder == null) {
                        DocTypeChooser.showDialog(
                            supportFragmentManager,
                            userPermissions
                        ) { _, folder, _ ->
                            processPickedFile(folder, resultCode, data)
                        }
                    } else {
                        processPickedFile(selectedFolder, resultCode, data)
                    }
                }
            }
            // Result of DocSendActivity
            2 -> {
                // Has no handling of its own here; the result is passed on to the base activity.
                super.onActivityResult(
                    requestCode,
                    resultCode,
                    data
                )
            }
            else -> {
                // If the intent has no "assignment" extra, the item is still opened with a null
                // value under the id "disclosure_doc".
                if (resultCode == Activity.RESULT_OK) {
                    val assignment: Assignment? =
                        data?.getParcelableExtra<Assignment>("assignment")

                    val disclosureItem = DocumentListItem.Item(
                        fromId = "disclosure_doc",
                        value = assignment?.guid,
                    )
                    openDocumentItem(disclosureItem)
                }
            }
        }
    }

    private fun processPickedFile(folder: LoanDocFolder?, resultCode: Int, data: Intent) {
        // The subscription is registered with addDisposable so it is disposed along with the
        // activity. Success goes to onFileDataReady and errors go to onFileLoadError, with the
        // Document template built from the folder, which may be null.
        addDisposable(
            scannerUtils.importPdfFromResult(
                applicationContext, data, resultCode,
                Document.Factory.create(folder)
            )
                .subscribe(
                    { fileDocData -> onFileDataReady(this, fileDocData) }
                ) { e -> onFileLoadError(this, e) }
        )
    }

    /**
     * Exposes the `addDisposable` utility so nested screens can use it.
     */
    fun addDisposable2(disposable: Disposable) = super.addDisposable(disposable)

    /**
     * Wraps the standard 'handle error' utility to allow nested activities to access the wrapped
     * utility.
     */
    fun handleError(e: Throwable) {
        this.showError(
            e
        )
    }

    private fun onFileDataReady(activity: ValvoRioActivity, fileDocData: Document) {
        // All three checks must pass to go to a dashboard. For example, a user with multi-doc
        // upload but without "borrower_dashboard" falls to the else branch and reaches
        // DocSendActivity with request code 2, carrying the document in the intent.
        if (activity.userPermissions
                .hasMultiLoanAndMultiDoc() && activity.userPermissions
                .hasPermission("borrower_dashboard") && activity.userPermissions
                .hasPermission("borrower_multi_doc_upload_enabled")
        ) {
            // The imported document is deleted before navigating, because the dashboard receives
            // only the folder guid and name, not the file.
            activity.scannerUtils.deleteDocument(fileDocData)

            // The Compose dashboard is chosen only when the user also has the home-screen
            // permission; otherwise the classic TalreDorActivity opens.
            val cls =
                if (activity.userPermissions.hasPermission("borrower_dashboard_as_mobile_home_screen")) TalreDorComposeActivity::class.java
                else TalreDorActivity::class.java
            val intent = Intent(activity, cls)
            intent.putExtra(
                "folder_guid",
                fileDocData.loanDocFolderGuid
            )
            intent.putExtra(
                "folder_name",
                fileDocData.folderName
            )
            activity.startActivity(intent)
        } else {
            val intent = Intent(activity.applicationContext, DocSendActivity::class.java)
            fileDocData.putInIntent(intent)
            activity.startActivityForResult(
                intent,
                2
            )
        }
    }

    /**
     * Shows a toast telling why the picked file could not be loaded.
     */
    private fun onFileLoadError(activity: ValvoRioActivity, e: Throwable) {
        // Only a non-PDF error finishes the activity. A SecurityException shows its toast and
        // keeps the screen open. Any other error is printed, recorded through logUtils and shown
        // as a generic toast.
        if (e is ScannerUtils.NotAPdfException) {
            activity.applicationContext.showLongToast(activity.getString(R.string.file_must_be_pdf))
            activity.finish()
        } else if (e is SecurityException) {
            activity.applicationContext.showLongToast(activity.getString(R.string.cant_send_locked_doc))
        } else {
            e.printStackTrace()
            activity.logUtils.recordError(e)
            activity.applicationContext.showLongToast(activity.getString(R.string.problem_loading_file))
        }
    }

    /**
     * Opens the given document portal item.
     */
    fun openDocumentItem(valvoRioItem: DocumentListItem) {
        valvoRioClickUtils.openItem(this, valvoRioItem)
    }

    /**
     * Applies elevation and padding to every item that is not a header.
     */
    fun styleDocumentItem(view: View, item: DocumentListItem) = with(view) {
        // Title items are left untouched. Every other item gets 3dp elevation, medium-large start
        // and end padding, and small top padding; bottom padding is not changed.
        if (item !is DocumentListItem.TitleItem) {
            this.elevation = DimensionUtils.dp(3f, this.resources).toFloat()
            val spacingSmall =
                this.resources.getDimension(R.dimen.element_spacing_small).toInt()
            val spacingMedium =
                this.resources.getDimension(R.dimen.element_spacing_medium_large).toInt()
            ViewHelper.setPaddingStart(this, spacingMedium)
            ViewHelper.setPaddingEnd(this, spacingMedium)
            ViewHelper.setPaddingTop(this, spacingSmall)
        }
    }


    /**
     * For nested items, wraps the toolbar usage.
     */
    fun setToolbarTitle(title: String) {
        // Calls helper.openChat with the bottom bar view. It then builds a bar through
        // createChatHelper with the given title and a back listener that calls onBackPressed.
        helper.openChat(binding.bottomBarInclude)

        val onBackAction: () -> Unit = {
            onBackPressed()
        }

        createChatHelper()
            .title(title)
            .setBackListener(onBackAction)
            .show()
    }

    override fun initData(appComponent: ScreenVisitor) {
        appComponent.visit(this)

    }

    companion object

}
