/*
 * Shows a full-screen prompt asking whether to leave document upload without submitting, with a
 * message that depends on the draft count. The caller owns all state: it passes the count and two
 * callbacks, and the dialog only reports the user's choice back. The close icon and the primary
 * button both call onDismiss, while only the secondary button calls onExit. Everything is wrapped
 * in AppTheme so the MaterialTheme colors come from that theme.
 */
package obsaFen.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.ralmetia.loans.client.app.R
import snui.theme.AppThemeHolder
import snui.theme.ThemeTokens
import snui.theme.AppTheme
import snui.theme.ThemeColors
import snui.widget.BottomNavSize
import snui.widget.SNUIButton

/**
 * draftCount both picks the plural form and fills in the number shown; modifier is applied to the
 * outer Box before its own sizing and padding.
 */
@Composable
fun ExitDocUploadDialog(
    draftCount: Int,
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit,
    onExit: () -> Unit
) {
    AppTheme {
        // Padding comes before background in the chain, so the secondary color fills only the area
        // inside the 16dp start, top and end margins; the bottom has no margin.
        Box(
            modifier = modifier
                .fillMaxSize()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                .background(MaterialTheme.colors.secondary),
            contentAlignment = Alignment.TopStart
        ) {
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.sn_icon_exit),
                contentDescription = "Close Dialog Icon",
                modifier = Modifier
                    .size(16.dp)
                    .align(Alignment.TopEnd)
                    .clickable {
                        onDismiss()
                    }
            )
            // The 40dp top padding keeps the heading below the 16dp close icon, because both
            // children are anchored to the top of the same Box.
            Column(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(top = 40.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start
            ) {

                Text(
                    text = LocalContext.current.getString(R.string.doc_exit_without_submitting),
                    color = MaterialTheme.colors.onSurface,
                    style = ThemeTokens.typography.heading
                )
                // For example, with draftCount 3 the current locale's plural rules pick the
                // matching form, and 3 is substituted into it as the format argument.
                Text(
                    text = LocalContext.current.resources.getQuantityString(
                        R.plurals.doc_exit_dialog_text, draftCount, draftCount
                    ),
                    color = MaterialTheme.colors.onSurface,
                    style = ThemeTokens.typography.body
                )
                Divider(
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .height(1.dp)
                        .fillMaxWidth(),
                    color = ThemeColors.dividerColor()
                )
                SNUIButton.button(
                    onClick = { onDismiss() },
                    buttonText = LocalContext.current.getString(R.string.doc_exit_dialog_confirm),
                    buttonSize = BottomNavSize.FULLSCREEN
                )
                // isPrimary false gives the exit action the secondary style, beneath the primary
                // button that dismisses.
                SNUIButton.button(
                    onClick = { onExit() },
                    buttonText = LocalContext.current.getString(R.string.doc_exit_dialog_cancel),
                    isPrimary = false,
                    buttonSize = BottomNavSize.FULLSCREEN
                )
            }
        }
    }
}
