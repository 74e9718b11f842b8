/*
 * Builds the loan form's navigation graph in Compose, with the web form as the start destination
 * and borrower, services, letters and notes screens stacked above it. View model flows (error,
 * note, connection, credit and letter data) are collected as state and handed to each destination.
 * Three dialog flags are shared between the exit dialogs and the destinations that raise them.
 * Leaving the form either closes the activity directly or goes through those dialogs, which can
 * replace the web view with an exit loader. Saving a note waits for the view model to emit the
 * saved text before popping back to the notes list.
 */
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
import app.lo1003.dialogs.LO1003ExitDialogs
import app.loan3.BorrowerType
import app.loan3.LoBorrower
import app.loan3.LoanFormWebBridge
import app.notes.CreateEditNoteScreen
import app.notes.LO1003NotesScreen as NotesScreen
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
import kotlinx.coroutines.flow.first

/**
 * Takes the web bridge for form state and actions, the activity's actions for closing, calling,
 * mailing and running services, and a connectivity check that the retry paths call on demand.
 */
@Composable
fun LO1003NavHost(webBridge: LoanFormWebBridge, navController: NavHostController,
                  navHelper: LO1003WebActivity.WebActions, modifier: Modifier = Modifier, viewModel: LO1003ViewModel , checkConnection : () -> Boolean) {

    // Read once per composition and used as the key for note and delete calls.
    val loanAppItem = webBridge.loanAppID

    val error by viewModel.error.collectAsState()

    // Passed as a slot into the web, notes and note-editor screens so that every one of them shows
    // the same snackbar for a snackbar-type error.
    val handleSnackbarErrors: @Composable (SNUIScaffoldState) -> Unit = { scaffoldState ->
        if (error is LO1003ViewModel.LO1003Error.SnackbarError) {
            // The message is resolved here because the context is a composition local and cannot
            // be read inside the effect's coroutine.
            val message = StringUtils.getString((error as LO1003ViewModel.LO1003Error.SnackbarError).message, LocalContext.current)
            // Keyed on the error value, so a recomposition with the same error does not show the
            // snackbar again, while a new error restarts the effect.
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
                                // Polling starts only when the check reports a connection at the
                                // moment of the tap.
                                viewModel.pollForConnection()
                            }
                        },
                    )
                )
            }
        }
    }

    val note by viewModel.note.collectAsState()
    // Read by the exit decision on the web view.
    val connected by viewModel.connected.collectAsState()

    // The three flags below are shared: destinations set them to true and the exit dialogs read
    // and reset them.
    val saveBeforeExit = remember { mutableStateOf(false) }
    val deleteAppDialog = remember { mutableStateOf(false) }
    // Raised when exit is tapped without a connection and opens the disconnected dialog.
    val touchFlag = remember { mutableStateOf(false) }
    // Remembered so the same state object from the bridge survives recompositions.
    val submitClicked = remember { webBridge.submitClickedState }
    val isLoading = webBridge.isLoading
    // Evaluated again on each composition of this function.
    val isDeleted = viewModel.isDeleted()
    val isSaved = webBridge.isSaved

    // Placed above the nav host so the dialogs can open over any destination.
    LO1003ExitDialogs(
        showSaveBeforeExitDialogState = saveBeforeExit,
        saveChanges = {
            webBridge.saveForm()
        },
        showSaveAndExit = isLoading,
        showDeleteAppDialogState = deleteAppDialog,
        deleteLoanApp = {
            viewModel.deleteLoanApp(loanAppItem)
        },
        showDeleteLoanApp = isDeleted,
        showDisconnectedDialogState = touchFlag,
        showSubmitAndCloseDialogState = submitClicked,
        submitForm = { webBridge.submitForm() },
        showSubmitLoanApp = isSaved,
        navToLoadingScreen = {
            navController.navigate(ScreenRoute.ExitLoader.name) {
                // Removing the web view from the back stack means back navigation cannot return to
                // the form once exit has begun.
                popUpTo(ScreenRoute.WebView.name) {
                    inclusive = true
                }
            }
        },
        exitLO1003 = { navHelper.close() },
    )

     // The web view is the start destination, and most close actions pop back to it without
     // removing it.
     NavHost(
        navController = navController,
        startDestination = ScreenRoute.WebView.name,
        modifier = modifier
    )
    {
        // Shown only during exit, after the web view has been popped.
        composable(route = ScreenRoute.ExitLoader.name) {
            rememberSystemUiController().setSystemBarsColor(ThemeTokens.colors.background)
            // Swallow back presses while the exit is in progress
            BackHandler {}
            // Together with the empty back handler, this stops back presses from leaving the
            // loader.
            navController.enableOnBackPressed(false)
            ExitLoader()
        }

        composable(route = ScreenRoute.WebView.name) {
            // Each destination sets the system bar colour on entry; only the web view uses the
            // surface colour.
            rememberSystemUiController().setSystemBarsColor(ThemeTokens.colors.surface)
            // A null error is passed on as the no-error case so the screen always receives a
            // value.
            WebScreen(
                webBridge = webBridge,
                error = error ?: LO1003ViewModel.LO1003Error.NoError,
                clearErrors = {
                    viewModel.clearError()
                    if (checkConnection()) {
                        viewModel.pollForConnection()
                    }
                },
                content = handleSnackbarErrors,
                titleClicked = {
                    navController.navigate(ScreenRoute.BorrowerSwitcher.name)
                },
                overflowClicked = {
                    navController.navigate(borrowerSettingsRoute(webBridge.primaryBorrower))
                },
                exitClicked = {
                    if (navHelper.loanAppSubmitted) {
                        // A submitted application closes at once, with no save or disconnect
                        // prompt.
                        navHelper.close()
                    } else if (!checkConnection() && error !is LO1003ViewModel.LO1003Error.FullScreenError) {
                        // With no connection and an error that is not full-screen, the
                        // disconnected dialog opens.
                        touchFlag.value = true
                    } else if (!webBridge.hasChanges() && !connected) {
                        // This branch is reached only with a connection or a full-screen error; it
                        // closes without a prompt when the form is unchanged and the connected
                        // flag is false.
                        navHelper.close()
                    } else {
                        // In every remaining case the user is asked to save first.
                        saveBeforeExit.value = true
                    }
                }
            )
        }

        composable(route = ScreenRoute.BorrowerSwitcher.name) {
            rememberSystemUiController().setSystemBarsColor(ThemeTokens.colors.background)
            // Prefix matching on the previous entry's route lets any settings entry count,
            // whatever its borrower argument; with an empty back stack the result is false.
            val fromBorrowerSettings =
                navController.previousBackStackEntry?.destination?.route
                    ?.startsWith(ScreenRoute.BorrowerSettings.name) ?: false

            // Picking a borrower makes it current on the bridge, then pops back to the web view,
            // which is kept.
            switchBorrowersScreen(
                primaryBorrower = webBridge.currentBorrower,
                coBorrower = webBridge.coBorrower,
                isReadOnly = navHelper.loanAppSubmitted,
                onExitBorrowerSwitcher = { borrower ->
                    webBridge.setCurrentBorrower(borrower)
                    navController.popBackStack(ScreenRoute.WebView.name, inclusive = false)
                },
                onAddCoBorrower = {
                    webBridge.addCoBorrower()
                },
                onRemoveCoBorrower = {
                    webBridge.deleteCoBorrower()
                },
                onBack = if (fromBorrowerSettings) {
                    { navController.popBackStack() }
                } else null,
                onClose = {
                    navController.popBackStack(ScreenRoute.WebView.name, inclusive = false)
                }
            )
        }

        // The route carries the borrower type as a string argument built by the helper at the end
        // of this function.
        composable(
            route = ScreenRoute.BorrowerSettings.route,
            arguments = listOf(
                navArgument("borrowerType") {
                    type = NavType.StringType
                }
            )
        ) { backStackEntry ->

            val borrowerType =
                backStackEntry.arguments?.getString("borrowerType")
                    ?: throw Exception("TODO")

            // The argument must match a BorrowerType constant name, as produced by the route
            // helper.
            val borrower =
                when (BorrowerType.valueOf(borrowerType)) {

                    BorrowerType.BORROWER ->
                        webBridge.currentBorrower

                    // With no co-borrower on the bridge, the current borrower's settings are
                    // shown.
                    BorrowerType.CO_BORROWER ->
                        webBridge.coBorrower
                            ?: webBridge.currentBorrower

                    BorrowerType.UNKNOWN ->
                        throw Exception("TODO")
                }

            rememberSystemUiController().setSystemBarsColor(ThemeTokens.colors.background)

            // Services, letters and delete are shown or enabled only when the activity's flags
            // allow them.
            borrowerSettingsScreen(
                borrower = borrower,

                switchBorrowerClicked = {
                    navController.navigate(ScreenRoute.BorrowerSwitcher.name)
                },
                messageClicked =navHelper.chatAction,
                callBorrowerClicked = navHelper::dialPhone,

                emailBorrowerClicked = navHelper::sendEmail,

                showServices = navHelper.anyCreditEnabled,

                servicesClicked = {
                    navController.navigate(ScreenRoute.Services.name)
                },

                showLetters = navHelper.anyPrequalOrPreapproval,

                lettersClicked = {
                    navController.navigate(ScreenRoute.Letters.name)
                },

                notesClicked = {
                    navController.navigate(ScreenRoute.Notes.name)
                },

                deleteApplicationClicked = if (navHelper.allowDelete) {
                    { deleteAppDialog.value = true }
                } else null,

                backClicked = {
                    navController.popBackStack()
                }
            )
        }

        composable(route = ScreenRoute.Services.name) {

            // The local names do not match the data they hold: these are the credit score, the
            // credit date and the AUS status text.
            val servicesCount by viewModel.creditScore.collectAsState()
            val servicesTitle by viewModel.creditDate.collectAsState()
            val servicesSubtitle by viewModel.ausStatusText.collectAsState()

            ServicesScreen(
                creditScore = servicesCount,
                creditUpdatedDate = servicesTitle,
                ausVendor = "DU",
                ausStatus = servicesSubtitle ?: "",
                onRunCreditCheck = navHelper.creditAction,
                onRunAus = navHelper.ausAction,
                backClicked = {
                    navController.popBackStack()
                },
                exitClicked = {
                    navController.popBackStack(ScreenRoute.WebView.name, inclusive = false)
                }
            )
        }

        composable(route = ScreenRoute.Letters.name) {

            // The prequalification date comes from lastLetterDate and the preapproval date from
            // firstLetterDate.
            val lettersTitle by viewModel.lastLetterDate.collectAsState()
            val lettersSubtitle by viewModel.firstLetterDate.collectAsState()

            LettersScreen(
                preQualLastSent = lettersTitle,
                onSendPreQual = navHelper.prequalAction,
                preAppLastSent = lettersSubtitle,
                onSendPreApp = navHelper.preapprovalAction,
                backClicked = {
                    navController.popBackStack()
                },
                exitClicked = {
                    navController.popBackStack(ScreenRoute.WebView.name, inclusive = false)
                }
            )
        }

        composable(route = ScreenRoute.Notes.name) {
            // Because the key is a constant, the note is fetched once each time the notes
            // destination enters composition.
            LaunchedEffect(null) {
                viewModel.getLoanAppNote(loanAppItem)
            }

            NotesScreen(
                note = note,

                content = handleSnackbarErrors,

                addEditNoteClicked = {
                    navController.navigate(ScreenRoute.CreateEditNote.name)
                },

                backClicked = {
                    navController.popBackStack()
                },

                exitClicked = {
                    navController.popBackStack()
                }
            )
        }

        composable(route = ScreenRoute.CreateEditNote.name) {

            // While true, the editor's exit option is shown, until the saved note comes back.
            var noteFlag by remember { mutableStateOf(false) }

            CreateEditNoteScreen(
                note = note,

                placeholder = handleSnackbarErrors,

                showExit = noteFlag,

                saveNoteClicked = { noteText ->
                    if (note?.note == noteText) {
                        // Saving text identical to the stored note just goes back, without a view
                        // model call.
                        navController.popBackStack()
                    }else {
                        noteFlag = true
                        // Return to the notes list once the saved note comes back from the view model
                        viewModel.viewModelScope.launch {
                            // Suspends until the note flow emits a value whose text equals the
                            // submitted text. For example, saving "call Friday" waits until a note
                            // with that text arrives.
                            viewModel.note.first {
                                note ->
                                note?.note == noteText
                            }
                            noteFlag = false
                            // Pops to the notes list, which stays on the stack, so its effect does
                            // not run again.
                            navController.popBackStack(ScreenRoute.Notes.name, inclusive = false)
                        }
                        // A missing note is created; an existing one is updated.
                        if (note == null) {
                            viewModel.createLoanAppNote(loanAppItem, noteText)

                        }else {
                            viewModel.updateLoanAppNote(loanAppItem, noteText)

                        }
                    }
                },

                backClicked = {
                    navController.popBackStack()
                },

                exitClicked = {
                    navController.popBackStack(ScreenRoute.BorrowerSettings.route, inclusive = false)
                }
            )
        }

    }

}

/**
 * Produces the filled settings route, which is the settings name, a slash and the borrower's type
 * name; for example, a co-borrower gives the name followed by "/CO_BORROWER".
 */
private fun borrowerSettingsRoute(borrower: LoBorrower): String {
    return ScreenRoute.BorrowerSettings.name + "/" + borrower.type.name
}
