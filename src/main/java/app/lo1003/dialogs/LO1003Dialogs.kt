/*
 * Shows the LO1003 confirmation dialogs and turns their choices into save, delete, submit or exit
 * actions. Each dialog composes the shared modal only while its show flag is true, filled with
 * resource strings and the caller's callbacks. LO1003ExitDialogs holds the visibility states and a
 * waiting flag per action. Confirming an action sets its waiting flag, starts the action, hides
 * the dialog and opens the loading screen. Once the caller's matching ready flag turns true, an
 * effect clears the waiting flag and calls exitLO1003.
 */
package app.lo1003.dialogs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.ralmetia.loans.client.AppResources.R
import ui.modal.ModalStyle
import ui.modal.modal as appModal
import androidx.compose.ui.window.DialogProperties

@Composable
fun LO1003DeleteAppDialog(show: Boolean, confirm: () -> Unit, dismiss: () -> Unit) {
    if (show) {
        val message = stringResource(R.string.lo1003_delete_loan_app_msg)
        val confirmText = stringResource(R.string.delete)
        val dismissText = stringResource(R.string.basic_cancel)

        // When show is false nothing is composed, so callers hide this dialog by setting their
        // flag to false.
        appModal(ModalStyle.DEFAULT, null, message, confirmText, dismissText, confirm, dismiss, true, DialogProperties(), dismiss)
    }
}

@Composable
fun LO1003DeleteCoBorrowerDialog(show: Boolean, confirm: () -> Unit, dismiss: () -> Unit) {
    if (show) {
        val message = stringResource(R.string.lo1003_delete_co_borrower_msg)
        val confirmText = stringResource(R.string.lo1003_delete_coborrower)
        val dismissText = stringResource(R.string.basic_cancel)

        appModal(ModalStyle.DEFAULT, null, message, confirmText, dismissText, confirm, dismiss, true, DialogProperties(), dismiss)
    }
}

@Composable
fun LO1003DisconnectedBeforeCloseDialog(show: Boolean, confirm: () -> Unit, dismiss: () -> Unit) {
    if (show) {
        val message = stringResource(R.string.lo1003_offline_dialog_message)
        val confirmText = stringResource(R.string.lo1003_close_without_saving)
        val dismissText = stringResource(R.string.basic_cancel)

        // Unlike the delete dialogs, this uses the stacked style and passes false for the modal's
        // boolean argument.
        appModal(ModalStyle.STACKED, null, message, confirmText, dismissText, confirm, dismiss, false, DialogProperties(), dismiss)
    }
}

@Composable
fun LO1003SaveBeforeCloseDialog(show: Boolean, confirm: () -> Unit, deny: () -> Unit, dismiss: () -> Unit) {
    if (show) {
        val message = stringResource(R.string.lo1003_save_and_close_msg)
        val confirmText = stringResource(R.string.lo1003_save_and_close)
        val dismissText = stringResource(R.string.lo1003_close_without_saving)

        // The deny callback fills the slot the other dialogs give to dismiss, and dismiss goes
        // only to the final slot, so this modal has three distinct outcomes.
        appModal(ModalStyle.STACKED, null, message, confirmText, dismissText, confirm, deny, false, DialogProperties(), dismiss)
    }
}

@Composable
fun LO1003SubmitAndCloseDialog(show: Boolean, confirm: () -> Unit, dismiss: () -> Unit) {
    if (show) {
        val title = stringResource(R.string.lo1003_submit_app_dialog_title)
        val message = stringResource(R.string.lo1003_submit_app_dialog_text)
        val confirmText = stringResource(R.string.lo1003_submit_app_dialog_primary_action)
        val dismissText = stringResource(R.string.basic_cancel)

        // This is the only dialog here that passes a title; all the others pass null.
        appModal(ModalStyle.DEFAULT, title, message, confirmText, dismissText, confirm, dismiss, false, DialogProperties(), dismiss)
    }
}

@Composable
fun LO1003ExitDialogs(
    showSaveBeforeExitDialogState: MutableState<Boolean>,
    saveChanges: () -> Unit,
    showSaveAndExit: Boolean,
    showDeleteAppDialogState: MutableState<Boolean>,
    deleteLoanApp: () -> Unit,
    showDeleteLoanApp: Boolean,
    showDisconnectedDialogState: MutableState<Boolean>,
    showSubmitAndCloseDialogState: MutableState<Boolean>,
    submitForm: () -> Unit,
    showSubmitLoanApp: Boolean,
    navToLoadingScreen: () -> Unit,
    exitLO1003: () -> Unit
) {
    // The waiting flags are local remembered state, so they reset to false if this composable
    // leaves composition.
    val waitingForSaveAndExit = remember { mutableStateOf(false) }
    val waitingForDeleteLoanApp = remember { mutableStateOf(false) }
    // remember keeps the MutableState from the first composition, so a different state object
    // passed on a later recomposition is ignored.
    val showDeleteAppDialog = remember { showDeleteAppDialogState }
    val showDisconnectedDialog = remember { showDisconnectedDialogState }
    val showSubmitAndCloseDialog = remember { showSubmitAndCloseDialogState }
    val waitingForSubmitLoanApp = remember { mutableStateOf(false) }

    // Exit once the pending save has completed
    if (waitingForSaveAndExit.value && showSaveAndExit) {
        // The constant key runs the effect once while this branch is composed, and clearing the
        // flag removes the branch, so each confirmation calls exitLO1003 only once. For example,
        // after Save, once showSaveAndExit turns true the effect clears the flag and exits.
        LaunchedEffect("SaveAndExit") {
            waitingForSaveAndExit.value = false
            exitLO1003()
        }
    }

    LO1003SaveBeforeCloseDialog(showSaveBeforeExitDialogState.value,
        { // Save changes
            // The flag is set before the save starts, so a ready signal that arrives quickly still
            // meets a pending request.
            waitingForSaveAndExit.value = true
            saveChanges()
            showSaveBeforeExitDialogState.value = false
            navToLoadingScreen()
        },
        exitLO1003,
        { // Dismiss
            // Only hides the dialog and leaves the waiting flag unchanged.
            showSaveBeforeExitDialogState.value = false
        })

    // This follows the save flow, but it waits for showDeleteLoanApp after a confirmed delete.
    if (waitingForDeleteLoanApp.value && showDeleteLoanApp) {
        LaunchedEffect("DeleteLoanApp") {
            waitingForDeleteLoanApp.value = false
            exitLO1003()
        }
    }

    LO1003DeleteAppDialog(showDeleteAppDialog.value,
        { // Delete loan app
            waitingForDeleteLoanApp.value = true
            deleteLoanApp()
            showDeleteAppDialog.value = false
            navToLoadingScreen()
        },
        { // Dismiss
            showDeleteAppDialog.value = false
        })

    // When offline and try to close
    LO1003DisconnectedBeforeCloseDialog(showDisconnectedDialog.value,
        exitLO1003, // Close without saving
        { // Dismiss
            showDisconnectedDialog.value = false
        })

    // This follows the same pattern, but it waits for showSubmitLoanApp after a confirmed submit.
    if (waitingForSubmitLoanApp.value && showSubmitLoanApp) {
        LaunchedEffect("SubmitLoanApp") {
            waitingForSubmitLoanApp.value = false
            exitLO1003()
        }
    }

    LO1003SubmitAndCloseDialog(showSubmitAndCloseDialog.value,
        { // Submit app and close
            // If showSubmitLoanApp never turns true, the flag stays set and no exit happens.
            waitingForSubmitLoanApp.value = true
            submitForm()
            showSubmitAndCloseDialog.value = false
            navToLoadingScreen()
        },
        { // Dismiss
            showSubmitAndCloseDialog.value = false
        })
}
