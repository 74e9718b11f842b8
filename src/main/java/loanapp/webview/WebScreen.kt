/*
 * Builds the loan-form web screen. It binds the system back button to exitClicked, remembers one
 * scaffold state and lets the caller's content lambda configure it, then draws the toolbar from
 * the bridge's borrower and status. Below the toolbar, a column shows a skeleton while the
 * selected borrower loads, otherwise a full-screen error with a retry action, and always ends with
 * the borrower selector binding.
 */
package loanapp.webview

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.errors.LO1003ErrorScreen as ErrorScreen
import app.lo1003.dialogs.LO1003Toolbar as Toolbar
import app.loan3.LoanFormWebBridge
import com.ralmetia.loanApp.lo1003.data.LO1003ViewModel
import composables.SNUIScaffold
import composables.SNUIScaffoldState
import composables.rememberSNUIScaffoldState

@Composable
fun WebScreen(
    webBridge: LoanFormWebBridge,
    error: LO1003ViewModel.LO1003Error,
    clearErrors: () -> Unit,
    content: @Composable SNUIScaffoldState.() -> Unit = {},
    titleClicked: () -> Unit,
    overflowClicked: () -> Unit,
    exitClicked: () -> Unit,
) {
    // Handle system back button.
    BackHandler(true) { exitClicked() }

    // Remembered so the same state survives recomposition; content receives it before SNUIScaffold
    // reads it.
    val SNUIScaffoldState = rememberSNUIScaffoldState()
    content.invoke(SNUIScaffoldState)

    SNUIScaffold(
        toolbar = {
            Toolbar(
                webBridge.primaryBorrower,
                webBridge.statusMessage(),
                titleClicked,
                overflowClicked,
                exitClicked
            )
        },
        scaffoldState = SNUIScaffoldState
    ) { contentPadding ->
        val selectedBorrower = remember { webBridge.selectedBorrowerState }
        // remember has no keys, so these hold the state objects from the first webBridge even if a
        // different bridge is passed later.
        val inBorrowerViewState = remember { webBridge.inBorrowerViewState }
        val cursorUtils = remember { CursorUtils() }
        Column(
            modifier = Modifier.padding(contentPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // While loading, the skeleton replaces the error branch, so no error is shown until
            // loading ends.
            if (selectedBorrower.isLoading()) {
                skeletonLoader()
            } else {
                // Only FullScreenError is drawn here; other error kinds add nothing to this
                // column.
                if (error is LO1003ViewModel.LO1003Error.FullScreenError) {
                    ErrorScreen(
                        error, WebScreenRetryAction(webBridge, clearErrors)
                    )
                }
            }


            // Drawn in every state, below whichever branch rendered above.
            LoSelectorBinding(
                selectedBorrower,
                inBorrowerViewState,
                cursorUtils,
                webBridge
            )
        }
    }
}
