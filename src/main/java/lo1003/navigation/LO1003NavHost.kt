package lo1003.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.lo1003.dialogs.showLO1003ExitDialogs
import app.loan3.BorrowerType
import app.loan3.LoBorrower
import app.loan3.LoanFormWebBridge
import app.notes.CreateEditNoteScreen
import app.notes.NotesScreen
import app.letters.compose.LettersScreen
import app.letters.compose.ServicesScreen
import app.borrowers.borrowerSettingsScreen
import app.borrowers.switchBorrowersScreen
import app.drawing.StringUtils
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.ralmetia.loanApp.lo1003.LO1003WebActivity
import com.ralmetia.loanApp.lo1003.data.LO1003ViewModel
import composables.SNUIScaffoldState
import pg.SNUISnackbarData as SnackbarData
import pg.SNUISnackbarDisplayData as SnackbarDisplayData
import composables.showSNUISnackbar
import loanapp.webview.WebScreen
import snui.theme.ThemeTokens
import kotlinx.coroutines.launch

@Composable
fun LO1003NavHost(webBridge: LoanFormWebBridge, navController: NavHostController,
                  navHelper: LO1003WebActivity.WebActions, modifier: Modifier = Modifier, viewModel: LO1003ViewModel , checkConnection : () -> Boolean) {

    val loanAppItem = webBridge.getLoanApp()

    val error by viewModel.error.collectAsState()

    val handleSnackbarErrors: @Composable (SNUIScaffoldState) -> Unit = { scaffoldState ->
        if (error is LO1003ViewModel.LO1003Error.SnackbarError) {
            // The context can only be read during composition, so the message is resolved here and
            // not inside the effect.
            val message = StringUtils.getString(error.message, LocalContext.current)
            // Keyed on the error, so each distinct error shows one snackbar. The same error does
            // not show again on recomposition. Its action clears the error and starts polling only
            // when a connection is available.
            LaunchedEffect(error) {
                scaffoldState.snackbarHostState.showSNUISnackbar(
                    SnackbarData(
                        snuiSnackbarDisplayData = SnackbarDisplayData(
                            message = message,
                            icon = "sn-icon-exit",
                            snackbarLevel = SnackbarDisplayData.SnackbarLevel.WARNING,
                            actionLabel = "sn-icon-wifi-off",
                        ),
                        onClick = {
                            viewModel.clearError()
                            if (checkConnection()) {
                                viewModel.pollForConnection()
                            }
                        },
                    )
                )
            }
        }
    }

    val note by viewModel.note.collectAsState()
    val connected by viewModel.connected.collectAsState()

    val saveBeforeExit = remember { mutableStateOf(false) }
    val deleteAppDialog = remember { mutableStateOf(false) }
    val touchFlag = remember { mutableStateOf(false) }
    // remember keeps the state object first returned by the bridge across recompositions.
    val submitClicked = remember { webBridge.submitClickedState }
    val isLoading = webBridge.isLoading
    val isDeleted = viewModel.isDeleted
    val isSaved = webBridge.isSaved()

    showLO1003ExitDialogs(
        saveBeforeExit = saveBeforeExit,
        onSaveForm = {
            webBridge.saveForm()
        },
        isLoading = isLoading,
        deleteLoanApp = deleteAppDialog,
        confirmDeleteLoanApp = {
            viewModel.deleteLoanApplication(loanAppItem)
        },
        isDeleted = isDeleted,
        touchFlag = touchFlag,
        submitClicked = submitClicked,
        submitLoanApp = { webBridge.submitForm() },
        isSaved = isSaved,
        onExit = {
            navController.navigate(ScreenRoute.ExitLoader.name) {
                // Removing the web screen from the back stack means the exit loader cannot return
                // to the form.
                popUpTo(ScreenRoute.WebView.name) {
                    inclusive = true
                }
            }
        },
        onClose = { navHelper.close() },
    )

     NavHost(
        navController = navController,
        startDestination = ScreenRoute.WebView.name,
        modifier = modifier
    )
    {
        composable(route = ScreenRoute.ExitLoader.name) {
            // Each destination sets its own system bar color. The web screen uses surface, and the
            // others use background.
            rememberSystemUiController().setSystemBarsColor(ThemeTokens.colors.background)
            // Swallow back presses while the exit is in progress
            BackHandler {}
            // Back handling is turned off on the nav controller, and the empty BackHandler
            // consumes the system back press. Together they keep the exit from being interrupted.
            navController.enableOnBackPressed(false)
            ExitLoader()
        }

        composable(route = ScreenRoute.WebView.name) {
            rememberSystemUiController().setSystemBarsColor(ThemeTokens.colors.surface)
            WebScreen(
                webBridge = webBridge,
                error = error,
                onDismissError = {
                    viewModel.clearError()
                    if (checkConnection()) {
                        viewModel.pollForConnection()
                    }
                },
                handleSnackbarErrors = handleSnackbarErrors,
                onSwitchBorrower = {
                    navController.navigate(ScreenRoute.BorrowerSwitcher.name)
                },
                onBorrowerSettings = {
                    navController.navigate(borrowerSettingsRoute(webBridge.getCurrentBorrower()))
                },
                onBack = {
                    if (navHelper.isReadOnly()) {
                        navHelper.close()
                    } else if (!checkConnection() && error !is LO1003ViewModel.LO1003Error.FullScreenError) {
                        touchFlag.value = true
                    } else if (!webBridge.hasChanges() && !connected) {
                        navHelper.close()
                    } else {
                        saveBeforeExit.value = true
                    }
                }
            )
        }

        composable(route = ScreenRoute.BorrowerSwitcher.name) {
            rememberSystemUiController().setSystemBarsColor(ThemeTokens.colors.background)
            // The settings route carries the borrower type after its name, so the previous route
            // is matched by prefix. A back action is offered only when the switcher was opened
            // from settings. Otherwise onBack is null and only close is available.
            val fromBorrowerSettings =
                navController.previousBackStackEntry?.destination?.route
                    ?.startsWith(ScreenRoute.BorrowerSettings.name) ?: false

            switchBorrowersScreen(
                primaryBorrower = webBridge.getPrimaryBorrower(),
                coBorrower = webBridge.getCoBorrower(),
                isReadOnly = navHelper.isReadOnly(),
                onExitBorrowerSwitcher = { borrower ->
                    webBridge.switchBorrower(borrower)
                    navController.popBackStack(ScreenRoute.WebView.name, inclusive = false)
                },
                onAddCoBorrower = {
                    webBridge.addCoBorrower()
                },
                onRemoveCoBorrower = {
                    webBridge.removeCoBorrower()
                },
                onBack = if (fromBorrowerSettings) {
                    { navController.popBackStack() }
                } else null,
                onClose = {
                    navController.popBackStack(ScreenRoute.WebView.name, inclusive = false)
                }
            )
        }

        composable(
            route = ScreenRoute.BorrowerSettings.route,
            arguments = listOf(
                navArgument("borrowerType") {
                    // The argument is the BorrowerType name produced by borrowerSettingsRoute.
                    type = NavType.StringType
                }
            )
        ) { backStackEntry ->

            val borrowerType =
                backStackEntry.arguments?.getString("borrowerType")
                    ?: throw Exception("TODO")

            // valueOf throws IllegalArgumentException for any string that is not a BorrowerType
            // name, and UNKNOWN throws below, so only BORROWER and CO_BORROWER reach the screen.
            val borrower =
                when (BorrowerType.valueOf(borrowerType)) {

                    BorrowerType.BORROWER ->
                        webBridge.getPrimaryBorrower()

                    // If there is no co-borrower, for example after one was removed while this
                    // entry stayed on the back stack, the primary borrower is shown instead.
                    BorrowerType.CO_BORROWER ->
                        webBridge.getCoBorrower()
                            ?: webBridge.getPrimaryBorrower()

                    BorrowerType.UNKNOWN ->
                        throw Exception("TODO")
                }

            rememberSystemUiController().setSystemBarsColor(ThemeTokens.colors.background)

            borrowerSettingsScreen(
                borrower = borrower,

                onSwitchBorrower = {
                    navController.navigate(ScreenRoute.BorrowerSwitcher.name)
                },
                onSkip =navHelper.getPhoneAction(),
                onPhone = navHelper::startPhoneCall,

                onEmail = navHelper::startEmail,

                showServices = navHelper.showServices(),

                onServices = {
                    navController.navigate(ScreenRoute.Services.name)
                },

                showLetters = navHelper.showLetters(),

                onLetters = {
                    navController.navigate(ScreenRoute.Letters.name)
                },

                onNotes = {
                    navController.navigate(ScreenRoute.Notes.name)
                },

                onFlag = if (navHelper.canDelete()) {
                    { deleteAppDialog.value = true }
                } else null,

                onBack = {
                    navController.popBackStack()
                }
            )
        }

        composable(route = ScreenRoute.Services.name) {

            val servicesCount by viewModel.servicesCount.collectAsState()
            val servicesTitle by viewModel.servicesTitle.collectAsState()
            val servicesSubtitle by viewModel.servicesSubtitle.collectAsState()

            ServicesScreen(
                count = servicesCount,
                title = servicesTitle,
                source = "DU",
                subtitle = servicesSubtitle,
                info = navHelper.getServicesInfo(),
                contact = navHelper.getServicesContact(),
                onBack = {
                    navController.popBackStack()
                },
                onWeb = {
                    navController.popBackStack(ScreenRoute.WebView.name, inclusive = false)
                }
            )
        }

        composable(route = ScreenRoute.Letters.name) {

            val lettersTitle by viewModel.lettersTitle.collectAsState()
            val lettersSubtitle by viewModel.lettersSubtitle.collectAsState()

            LettersScreen(
                title = lettersTitle,
                info = navHelper.getLettersInfo(),
                subtitle = lettersSubtitle,
                contact = navHelper.getLettersContact(),
                onBack = {
                    navController.popBackStack()
                },
                onWeb = {
                    navController.popBackStack(ScreenRoute.WebView.name, inclusive = false)
                }
            )
        }

        composable(route = ScreenRoute.Notes.name) {
            // The constant key runs the load once each time this destination enters composition,
            // not on every recomposition.
            LaunchedEffect(null) {
                viewModel.loadNote(loanAppItem)
            }

            NotesScreen(
                note = note,

                handleSnackbarErrors = handleSnackbarErrors,

                onCreate = {
                    navController.navigate(ScreenRoute.CreateEditNote.name)
                },

                onBack = {
                    navController.popBackStack()
                },

                onDismiss = {
                    navController.popBackStack()
                }
            )
        }

        composable(route = ScreenRoute.CreateEditNote.name) {

            var noteFlag by remember { mutableStateOf(false) }

            CreateEditNoteScreen(
                note = note,

                handleSnackbarErrors = handleSnackbarErrors,

                noteFlag = noteFlag,

                onNoteSubmitted = { noteText ->
                    if (note?.note == noteText) {
                        navController.popBackStack()
                    }else {
                        // noteFlag stays true until the note flow emits a note whose text equals
                        // the submitted text. Then it returns to the notes list.
                        noteFlag = true
                        // Return to the notes list once the saved note comes back from the view model
                        viewModel.viewModelScope.launch {
                            viewModel.note.collect {
                                note ->
                                if (note?.note == noteText) {
                                    noteFlag = false
                                    navController.popBackStack(ScreenRoute.Notes.name, inclusive = false)
                                }
                            }
                        }
                        // With no existing note a new one is created. Otherwise the current note
                        // is updated.
                        if (note == null) {
                            viewModel.createLoanAppNote(loanAppItem, noteText)

                        }else {
                            viewModel.updateLoanAppNote(loanAppItem, noteText)

                        }
                    }
                },

                onBack = {
                    navController.popBackStack()
                },

                onSettings = {
                    navController.popBackStack(ScreenRoute.BorrowerSettings.route, inclusive = false)
                }
            )
        }

    }

}

/**
 * Builds the settings route as the settings screen name, a slash, then the borrower type name (for
 * example BORROWER or CO_BORROWER). The settings destination reads that segment back with
 * BorrowerType.valueOf, so it must stay an exact enum name.
 */
private fun borrowerSettingsRoute(borrower: LoBorrower): String {
    return ScreenRoute.BorrowerSettings.name + "/" + borrower.type.name
}
