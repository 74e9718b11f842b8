/*
 * Renders one tappable card for a credit borrower, showing an avatar, full name, role label and
 * authorization status. The borrower type picks the role text. The authorization state picks the
 * status text, its color and whether the card is drawn active. Taps reach the caller's onClick
 * only while the borrower is not authorized.
 */
package credit.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.hermes.BorrowerAuthorizationState
import app.hermes.CreditBorrowerType
import com.ralmetia.loans.client.appresources.R
import credit.CreditBorrower
import snui.theme.ThemeTokens
import snui.theme.receivedColor
import snui.widget.SNUISlotCardButton
import snui.widget.SNUIAvatar
import snui.widget.SNUIAvatarState

/**
 * A button that will show basic borrower information as well
 * as provide the current authorization state of the user.
 */
@Composable
fun CreditAuthBorrowerCardButton(
    modifier: Modifier = Modifier,
    borrower: CreditBorrower,
    onClick: () -> Unit,
) {
    // Any borrower type other than borrower or co-borrower yields an empty string, so the role
    // Text beside the name shows nothing.
    val role = when(borrower.borrowerType) {
        CreditBorrowerType.BORROWER -> stringResource(id = R.string.credit_borrower_label)
        CreditBorrowerType.CO_BORROWER -> stringResource(id = R.string.credit_co_borrower_label)
        else -> ""
    }
    // These three values have no initializers and are assigned exactly once in each branch of the
    // when below, so every branch, including else, must set all three or the code will not
    // compile.
    val status : String
    val statusColor : Color
    val isActive : Boolean
    when(borrower.authorizationState) {
        BorrowerAuthorizationState.NONE -> {
            status = stringResource(id = R.string.credit_auth_required)
            statusColor = ThemeTokens.colors.surfaceElevation1
            isActive = true
        }
        BorrowerAuthorizationState.PENDING -> {
            status = stringResource(id = R.string.credit_auth_pending)
            statusColor = ThemeTokens.colors.surfaceElevation1
            isActive = true
        }
        // Only this state marks the card inactive and uses the received color, which matches the
        // click guard that ignores taps for authorized borrowers.
        BorrowerAuthorizationState.AUTHORIZED -> {
            status = stringResource(id = R.string.credit_auth_received)
            statusColor = receivedColor
            isActive = false
        }
        else -> {
            status = ""
            statusColor = ThemeTokens.colors.textStyleDefault
            isActive = false
        }
    }
    SNUISlotCardButton(
        isEnabled = true,
        isActive = isActive,
        topSpace = true,
        onClick = {
            // Already authorized borrowers ignore clicks
            if (borrower.authorizationState != BorrowerAuthorizationState.AUTHORIZED) {
                // For example, tapping a PENDING borrower calls onClick here, while tapping an
                // AUTHORIZED one does nothing.
                onClick()
            }
        },
        modifier = modifier,
        slot = {
            SNUIAvatar(
                snuiAvatarState = SNUIAvatarState(
                    firstName = borrower.firstName,
                    lastName = borrower.lastName
                )
            )
            Column(
                modifier=Modifier
                    .padding(start = 8.dp)
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = borrower.fullName,
                        color = ThemeTokens.colors.textStyleDefault,
                        style = ThemeTokens.typography.titleStyle
                    )
                    // The role label follows the name in the same row, and both are centered
                    // vertically.
                    Text(
                        text = role,
                        color = ThemeTokens.colors.textStyleDefault,
                        style = ThemeTokens.typography.bodyStyle
                    )
                }
                // The status sits under the name row in the color chosen for the current state.
                Text(
                    text = status,
                    color = statusColor,
                    style = ThemeTokens.typography.bodyStyle
                )
            }
        })
}
