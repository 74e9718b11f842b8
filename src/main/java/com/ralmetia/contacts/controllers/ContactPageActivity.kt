/*
 * Shows one contact's page. onCreate reads a ContactID from the "CONTACT_ID" extra and asks the
 * view model to load it before any UI is set. The Compose tree then renders from the view model's
 * uiState: a skeleton while loading, otherwise a result snackbar, a progress view or confirmation
 * dialog, and a navigation host over the details, about-me, license, web-link, state-license and
 * loan screens. Each route writes the shared screenTitle that the top bar reads. Screen callbacks
 * come back into private helpers that start another contact page, loan details, a web view or a
 * loan bottom sheet.
 */
package com.ralmetia.contacts.controllers

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import contacts.Contact as AbstractContact
import com.ralmetia.contacts.models.ContactID
import contacts.ContactPageState
import com.ralmetia.contacts.models.LabeledValue
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.activities.LoanDetailsV2
import com.ralmetia.loans.client.app.R
import com.ralmetia.loans.client.dialogs.LoanBottomSheet
import com.ralmetia.snui.activities.SNUIWebViewActivity
import com.ralmetia.snui.widget.TopAppBarConfig
import components.LicensesList
import components.WebLinksList
import di.AppComponent
import contact.page.ConfirmationDialog
import app.loan.Loan
import contact.page.ContactPageRoutes as ContactPageRoute
import app.contact.ProfileRepository as FragmentState
import progress.LoadingView
import scaffold.AppScaffold
import scaffold.ScaffoldConfig
import scaffold.SnackbarConfig
import scaffold.SnackbarMessage
import scaffold.showAppSnackbar
import contact.page.ContactPageTheme as AppTheme
import contact.page.DangerColor
import contact.page.SimpleNexusTheme
import contact.page.isDarkColor
import app.contacts.ContactPageViewModel
import contact.page.aboutMePage as AboutMeScreen
import contact.page.ContactPageScreen as ContactDetailsScreen
import contact.page.ContactPageLoansList as ContactLoansScreen
import contact.page.ContactSkeletonPage as ContactPageLoading
import views.LicenseInfoScreen

/**
 * Activity hosting the Compose contact page; its UI is driven entirely by ContactPageViewModel
 * state.
 */
class ContactPageActivity : SNAppCompatActivity() {
    /**
     * Obtained through viewModels(), so it is scoped to this activity and survives configuration
     * changes; it keeps the loaded contact across recreation.
     */
    private val viewModel: ContactPageViewModel by viewModels()
    lateinit var fragmentState: FragmentState
    /**
     * Reassigned by rememberNavController() inside setContent. Reading it before setContent runs
     * throws UninitializedPropertyAccessException.
     */
    lateinit var navController: NavHostController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.fadein, R.anim.fadeout)

        // Both the key "CONTACT_ID" and the ContactID type must match what openContact puts into
        // the intent.
        val contactId = intent.getParcelableExtra<ContactID>("CONTACT_ID")
        // finish() only schedules the close and does not return from onCreate, so the code below
        // still runs; the second null check keeps loadContact from getting null.
        if (contactId == null) {
            finish()
        }

        if (contactId != null) {
            viewModel.loadContact(contactId)
        }

        setContent {
            navController = rememberNavController()
            // Recomposes the whole tree on each new emission of uiState.
            val state by viewModel.uiState.collectAsState()
            // Each route's composable writes this title, and the top bar config reads it on the
            // following recomposition.
            var screenTitle by remember { mutableStateOf("") }

            SimpleNexusTheme {
                val systemUiController = rememberSystemUiController()
                // Bar icons switch to dark only when the top bar background is a light color, so
                // they stay readable.
                systemUiController.setSystemBarsColor(
                    AppTheme.colors.topBarBackground,
                    darkIcons = !isDarkColor(AppTheme.colors.topBarBackground)
                )
                val backIcon = ImageVector.vectorResource(R.drawable.sn_icon_chevron_left)
                val scaffoldConfig = ScaffoldConfig(
                    topBar = TopAppBarConfig(
                        navigationIcon = backIcon,
                        onNavigationClick = { superOnBackPressed() },
                        title = screenTitle,
                        centerTitle = true,
                        elevation = 0.dp,
                    )
                )

                if (state.isLoading) {
                    ContactPageLoading()
                } else {
                    // Web-link loads are left out here: their result is shown as a list on the
                    // WebLinks route, not as a snackbar.
                    if (state.showActionResult &&
                        state.lastAction != null &&
                        state.lastAction != ContactPageState.DialogType.GET_WEB_LINKS
                    ) {
                        // With no error, the message is chosen from the last action; for example,
                        // RESEND_INVITATION gives the resend success text, and any action not
                        // listed gets the generic success string.
                        val snackbarConfig = if (state.error == null) {
                            val message = when (state.lastAction) {
                                ContactPageState.DialogType.MAKE_DEFAULT ->
                                    stringResource(R.string.contact_page_make_default_success)
                                ContactPageState.DialogType.DELETE_CONTACT ->
                                    stringResource(R.string.contact_page_delete_contact_success)
                                ContactPageState.DialogType.RESEND_INVITATION ->
                                    stringResource(R.string.contact_page_resend_invitation_success)
                                else -> stringResource(R.string.success)
                            }
                            SnackbarConfig(
                                SnackbarMessage(text = message, type = SnackbarMessage.Type.SUCCESS),
                                onAction = remember(scaffoldConfig) {
                                    { scaffoldConfig.snackbarHostState.currentSnackbarData?.dismiss() }
                                },
                                onDismissed = {},
                            )
                        } else {
                            // Every failed action shows the same network-failure message, whatever
                            // the action was.
                            val message = stringResource(R.string.contact_page_network_failure)
                            SnackbarConfig(
                                SnackbarMessage(text = message, type = SnackbarMessage.Type.ERROR),
                                onAction = remember(scaffoldConfig) {
                                    { scaffoldConfig.snackbarHostState.currentSnackbarData?.dismiss() }
                                },
                                onDismissed = {},
                            )
                        }
                        // A successfully deleted contact closes the page once the snackbar is gone
                        val finishOnDismiss =
                            state.lastAction == ContactPageState.DialogType.DELETE_CONTACT && state.error == null
                        // Keyed on snackbarConfig, so the snackbar is shown again only when the
                        // config changes. The wrapped onDismissed runs the config's own callback
                        // first, then clears the result in the view model, then closes the page
                        // after a successful delete.
                        LaunchedEffect(snackbarConfig) {
                            scaffoldConfig.snackbarHostState.showAppSnackbar(
                                snackbarConfig.copy(onDismissed = {
                                    snackbarConfig.onDismissed()
                                    viewModel.onSnackbarDismissed()
                                    if (finishOnDismiss) {
                                        finish()
                                    }
                                })
                            )
                        }
                    }

                    // This runs during composition on every recomposition while processing, so a
                    // dialog that was open is hidden and the progress view takes its place.
                    if (state.isProcessing) {
                        viewModel.setShowDialog(false)
                        LoadingView("")
                    } else if (state.showDialog) {
                        // Title, message and button texts are resource IDs held in state, and the
                        // confirm action also comes from state, so the view model decides what the
                        // dialog does.
                        ConfirmationDialog(
                            title = stringResource(state.dialogTitle),
                            message = stringResource(state.dialogMessage),
                            confirmText = stringResource(state.dialogConfirmText),
                            onConfirm = state.onDialogConfirm,
                            confirmColor = DangerColor,
                            dismissText = stringResource(state.dialogDismissText),
                            onDismiss = { viewModel.setShowDialog(false) },
                            onDismissRequest = { viewModel.setShowDialog(false) },
                        )
                    }

                    AppScaffold(config = scaffoldConfig) {
                        // Details is the start destination; every other route is reached through
                        // navController from the screens.
                        NavHost(navController, ContactPageRoute.Details.route) {
                            composable(ContactPageRoute.Details.route) {
                                screenTitle = ""
                                // Requires state.contact to be non-null once loading has ended;
                                // the !! throws otherwise.
                                ContactDetailsScreen(
                                    appSession().currentContactId(),
                                    state.contact!!,
                                    state.contactRole,
                                    state.availableActions,
                                    viewModel::setShowDialog,
                                    viewModel::deleteContact,
                                    viewModel::makeServicerDefault,
                                    viewModel::resendInvitation,
                                    navController,
                                    { openLoanDetails(it) },
                                    { openContact(it) },
                                    { url -> openWebView(url) }
                                )
                            }
                            composable(ContactPageRoute.AboutMe.route) {
                                screenTitle = getString(R.string.contact_page_about_me)
                                // Valid only for partner contacts; any other contact type makes
                                // the cast throw ClassCastException.
                                AboutMeScreen((state.contact as AbstractContact.PartnerContact).aboutMe)
                            }
                            composable(ContactPageRoute.LicenseInfo.route) {
                                screenTitle = getString(R.string.contact_page_license_info)
                                val contact = state.contact!! as AbstractContact.PartnerContact
                                // Blank parts are dropped, so if street2 is "" the lines become
                                // street1, city and postalCode, one per line.
                                val address = listOfNotNull(
                                    contact.street1.ifBlank { null },
                                    contact.street2.ifBlank { null },
                                    contact.city.ifBlank { null },
                                    contact.postalCode.ifBlank { null },
                                )
                                LicenseInfoScreen(contact.companyName, contact.licenseNumber, joinAddress(address))
                            }
                            composable(ContactPageRoute.WebLinks.route) {
                                screenTitle = getString(R.string.contact_web_links)
                                // A constant key makes loadWebLinks run once each time this route
                                // enters composition, not on every recomposition.
                                LaunchedEffect(null) {
                                    viewModel.loadWebLinks()
                                }
                                if (!state.isProcessing) {
                                    // Reads uiState.value directly rather than the collected
                                    // state; null links show as an empty list.
                                    WebLinksList(viewModel.uiState.value.webLinks ?: emptyList()) { url ->
                                        openWebView(url)
                                    }
                                } else {
                                    LoadingView("")
                                }
                            }
                            composable(
                                ContactPageRoute.StateLicenses.route,
                                arguments = listOf(navArgument("license") { type = NavType.StringType })
                            ) {
                                screenTitle = getString(R.string.contact_state_licenses)
                                // The license is URL-decoded, so an argument such as "A%20B" is
                                // shown as "A B".
                                val license = Uri.decode(it.arguments?.getString("license"))
                                LicensesList(
                                    listOf(
                                        LabeledValue(getString(R.string.license_license_number_title_short), license)
                                    )
                                )
                            }
                            composable(ContactPageRoute.Loans.route) {
                                // Requires an app-user contact; the cast throws for other types.
                                // No title is set here, so the title from the previous screen
                                // stays.
                                ContactLoansScreen((state.contact!! as AbstractContact.AppUserContact).loans) { loan ->
                                    openLoanDetails(loan)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Puts each address part on its own line; an empty list gives "".
     */
    private fun joinAddress(address: List<String>): String {
        return address.joinToString("\n")
    }

    /**
     * A null id does nothing. Otherwise a new instance of this activity starts on top, using the
     * same extra key that onCreate reads.
     */
    private fun openContact(contactId: ContactID?) {
        if (contactId == null) return
        val intent = Intent(this, ContactPageActivity::class.java)
        intent.putExtra("CONTACT_ID", contactId)
        startActivity(intent)
    }

    private fun openLoanDetails(loan: Loan) {
        // A session flag decides the path: LoanDetailsV2 gets only the loan's guid, while the
        // bottom sheet gets the whole Loan object.
        if (appSession().useLoanDetailsV2()) {
            val intent = Intent(this, LoanDetailsV2::class.java)
            intent.putExtra(LoanDetailsV2.loanIdExtraKey, loan.guid)
            startActivity(intent)
        } else {
            LoanBottomSheet.show(
                supportFragmentManager,
                loan,
            )
        }
    }

    private fun openWebView(url: String) {
        val intent = Intent(this, SNUIWebViewActivity::class.java)
        // The URL is passed under the "webview_url" key for SNUIWebViewActivity.
        intent.putExtra("webview_url", url)
        startActivity(intent)
    }

    override fun initData(appComponent: AppComponent) {
        // Injects this activity's dependencies from the given AppComponent.
        appComponent.inject(this)
    }

    private fun superOnBackPressed() {
        // Gives the top bar's navigation lambda a way to reach the inherited onBackPressed.
        super.onBackPressed()
    }

    companion object
}
