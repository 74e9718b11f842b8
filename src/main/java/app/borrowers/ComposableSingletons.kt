/*
 * Holds ready-made composable lambdas: two icons built from drawable and string resources, and two
 * calls into the borrower row and borrower actions composables with fixed arguments and empty
 * callbacks.
 */
package app.borrowers

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import app.loan3.BorrowerType
import app.loan3.LoBorrower
import com.ralmetia.loans.client.appresources.R

internal object ComposableSingletons {
    /**
     * Draws nothing, so it can fill a composable slot that should stay empty.
     */
    val lambda1: @Composable () -> Unit = {}

    val lambda2: @Composable () -> Unit = {
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.sn_icon_exit),
            contentDescription = stringResource(R.string.lo1003_exit_button_desc)
        )
    }

    /**
     * A null content description keeps accessibility services from announcing this chevron.
     */
    val lambda3: @Composable () -> Unit = {
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.sn_icon_chevron_right),
            contentDescription = null
        )
    }

    /**
     * Renders one row for a fixed borrower of type BORROWER; its callback is empty, so nothing
     * follows from it.
     */
    val lambda4: @Composable () -> Unit = {
        switchBorrowerRow(
            LoBorrower("Test Borrower", BorrowerType.BORROWER),
            {}
        )
    }

    /**
     * Passes three no-op callbacks and the CO_BORROWER type.
     */
    val lambda5: @Composable () -> Unit = {
        renderBorrowerActions(
            {},
            {},
            {},
            BorrowerType.CO_BORROWER
        )
    }
}
