package contact.page

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import app.contact.ContactPageRoute
import snui.theme.AppTheme
import snui.theme.ThemeTokens

/** The app's compose theme, as the contact page wraps its content in it. */
@Composable
fun SimpleNexusTheme(content: @Composable () -> Unit) = AppTheme(content = content)

/** The colour of destructive actions (delete). */
val DangerColor = Color(0xFFD32F2F)

/** True when dark icons would not read on [color]. */
fun isDarkColor(color: Color): Boolean = color.luminance() < 0.5f

/** The theme colours the contact page's system bars follow. */
object ContactPageTheme {
    val colors: Colors
        @Composable get() = Colors(ThemeTokens.colors.toolbarBackground)

    class Colors(val topBarBackground: Color)
}

/** The contact page's routes under the names its host reads. */
object ContactPageRoutes {
    val Details = ContactPageRoute.ProfileRoute
    val AboutMe = ContactPageRoute.AboutMeRoute
    val LicenseInfo = ContactPageRoute.LicenseInfoRoute
    val WebLinks = ContactPageRoute.WebLinksRoute
    val StateLicenses = ContactPageRoute.StateLicensesRoute
    val Loans = ContactPageRoute.LoansRoute
}

/** A yes/no question before an action; [confirmColor] colours the confirming button. */
@Composable
fun ConfirmationDialog(
    title: String,
    message: String,
    confirmText: String,
    onConfirm: () -> Unit,
    confirmColor: Color,
    dismissText: String,
    onDismiss: () -> Unit,
    onDismissRequest: () -> Unit
) {
    AlertDialog(
        onDismissRequest = onDismissRequest,
        title = { Text(title) },
        text = { Text(message) },
        confirmButton = { TextButton(onClick = onConfirm) { Text(confirmText, color = confirmColor) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(dismissText) } }
    )
}
