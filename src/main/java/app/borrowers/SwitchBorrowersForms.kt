/*
 * Compose pieces for a borrower switcher that shows how far each application is. BorrowerProgress
 * draws a percent bar with its figure, and BorrowerRow stacks switchBorrowerRow above that bar.
 * SwitchBorrowersScreen places the primary borrower first, then either an add button or the
 * co-borrower's row with edit and remove buttons. The screen keeps no state: each tap goes
 * straight to one of the caller's callbacks.
 */
package app.borrowers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.loan3.LoBorrower
import com.ralmetia.loans.client.app.R
import snui.theme.ThemeColors
import snui.theme.ThemeTokens

// The borrower switcher in the form with each borrower's application progress (the forms
// SwitchBorrowersLambdas draws).

/** How far a borrower's application is, in percent: a bar with the figure after it. */
@Composable
fun BorrowerProgress(progress: Int) {
    // The bar has weight 1f, so it takes whatever width is left after the unweighted figure text
    // is measured.
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The indicator takes a fraction, so the percent is divided by 100f: 45 becomes 0.45.
        // Nothing here clamps values below 0 or above 100.
        LinearProgressIndicator(
            progress = progress / 100f,
            modifier = Modifier.weight(1f),
            color = ThemeColors.getBrandColor()
        )
        // The raw integer is printed as it stands, so 45 reads "45%".
        Text(text = "$progress%", modifier = Modifier.padding(start = 8.dp), style = ThemeTokens.typography.caption)
    }
}

/** A borrower's switcher row with its application progress under it. */
@Composable
fun BorrowerRow(borrower: LoBorrower, progress: Int, onClick: () -> Unit) {
    // The row and its bar are 8dp apart, inside the 16dp spacing between the screen's items.
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        switchBorrowerRow(borrower, onClick)
        BorrowerProgress(progress)
    }
}

/**
 * Tapping a borrower selects it. Without a co-borrower one can be added; an existing one can be
 * edited or removed.
 */
@Composable
fun SwitchBorrowersScreen(
    primary: LoBorrower,
    primaryProgress: Int,
    coborrower: LoBorrower?,
    coborrowerProgress: Int,
    onSelected: (LoBorrower) -> Unit,
    onEditClick: () -> Unit,
    onRemoveClick: () -> Unit,
    onAddClick: () -> Unit,
    onCloseClick: () -> Unit,
) {
    // The close action reuses SwitchBorrowersLambdas.exitIconLambda as its icon content, and the
    // bar has no navigation icon.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(text = stringResource(R.string.lo1003_switch_text)) },
                actions = { IconButton(onClick = onCloseClick, content = SwitchBorrowersLambdas.exitIconLambda) },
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
            // Each row's lambda captures its own borrower, so onSelected receives the one that was
            // tapped.
            BorrowerRow(primary, primaryProgress) { onSelected(primary) }
            // The add button and the edit/remove pair exclude each other, so at most one
            // co-borrower can be offered.
            if (coborrower == null) {
                TextButton(onClick = onAddClick) { Text(text = stringResource(R.string.lo1003_add_coborrower)) }
            } else {
                BorrowerRow(coborrower, coborrowerProgress) { onSelected(coborrower) }
                // A Row puts edit and remove side by side beneath the co-borrower's progress.
                Row {
                    TextButton(onClick = onEditClick) { Text(text = stringResource(R.string.lo1003_edit_coborrower)) }
                    TextButton(onClick = onRemoveClick) { Text(text = stringResource(R.string.lo1003_delete_coborrower)) }
                }
            }
        }
    }
}
