/*
 * Draws the borrower switcher: the primary borrower's row, the co-borrower's row when there is
 * one, and, unless read-only, an add or a remove button. Removing goes through a confirmation
 * dialog whose visibility is one remembered boolean. The remove button sets that boolean; confirm
 * and dismiss clear it, and confirm also calls onRemoveCoBorrower. Tapping either row calls
 * onExitBorrowerSwitcher with that borrower.
 */
package app.borrowers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.lo1003.dialogs.LO1003DeleteCoBorrowerDialog
import app.loan3.LoBorrower
import com.ralmetia.loans.client.app.R
import snui.theme.ThemeColors
import snui.theme.ThemeTokens

/**
 * Lists the application's borrowers; tapping one switches the form to that borrower. Unless the
 * application is read-only, a co-borrower can be added, or the existing one removed after a
 * confirmation. The back icon shows only when [onBack] is given; close always shows.
 */
@Composable
fun switchBorrowersScreen(
    primaryBorrower: LoBorrower,
    coBorrower: LoBorrower?,
    isReadOnly: Boolean,
    onExitBorrowerSwitcher: (LoBorrower) -> Unit,
    onAddCoBorrower: () -> Unit,
    onRemoveCoBorrower: () -> Unit,
    onBack: (() -> Unit)?,
    onClose: () -> Unit,
) {
    // remember keeps the flag across recompositions but not after the screen leaves the
    // composition; it starts false, so the dialog begins hidden.
    val showDeleteDialog = remember { mutableStateOf(false) }
    // The dialog is called on every pass with the flag's current value. Confirm clears the flag
    // before calling onRemoveCoBorrower, so the dialog is hidden on the next pass whatever the
    // callback does.
    LO1003DeleteCoBorrowerDialog(
        showDeleteDialog.value,
        confirm = {
            showDeleteDialog.value = false
            onRemoveCoBorrower()
        },
        dismiss = { showDeleteDialog.value = false },
    )
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(text = stringResource(R.string.lo1003_switch_text)) },
                navigationIcon = onBack?.let { back ->
                    {
                        // This lambda is built only when onBack is non-null; with null,
                        // navigationIcon itself is null and the bar has no back button.
                        IconButton(onClick = back) {
                            // A null contentDescription marks the chevron as decorative to
                            // accessibility services, while the exit icon below gets a spoken
                            // description.
                            Icon(painter = painterResource(R.drawable.sn_icon_chevron_left), contentDescription = null)
                        }
                    }
                },
                actions = {
                    IconButton(onClick = onClose) {
                        Icon(
                            painter = painterResource(R.drawable.sn_icon_exit),
                            contentDescription = stringResource(R.string.lo1003_exit_button_desc)
                        )
                    }
                },
                backgroundColor = ThemeTokens.colors.backgroundColor,
                contentColor = ThemeTokens.colors.onBackground,
            )
        },
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .background(ThemeColors.getScreenBackgroundColor())
                .padding(horizontal = 16.dp, vertical = 32.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // The rows stay tappable in read-only mode; only the add and remove buttons are
            // hidden.
            switchBorrowerRow(primaryBorrower) { onExitBorrowerSwitcher(primaryBorrower) }
            if (coBorrower != null) {
                switchBorrowerRow(coBorrower) { onExitBorrowerSwitcher(coBorrower) }
            }
            if (!isReadOnly) {
                if (coBorrower == null) {
                    TextButton(onClick = onAddCoBorrower) {
                        Text(text = stringResource(R.string.lo1003_add_coborrower))
                    }
                } else {
                    // This button only opens the confirmation; onRemoveCoBorrower runs from the
                    // dialog's confirm.
                    TextButton(onClick = { showDeleteDialog.value = true }) {
                        Text(text = stringResource(R.string.lo1003_delete_coborrower))
                    }
                }
            }
        }
    }
}
