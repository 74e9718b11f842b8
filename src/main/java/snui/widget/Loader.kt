/*
 * Shows a blocking dialog with a spinner and no buttons, titled by the text unless that text is
 * blank.
 */
package snui.widget

import androidx.compose.material.AlertDialog
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import snui.theme.AppThemeHolder

@Composable
fun SNUILoader(text: String = "Loading...") {
    // The empty dismiss handler means outside taps and back presses do not close the dialog.
    AlertDialog(
        onDismissRequest = {},
        buttons = {},
        title = if (text.isNotBlank()) {
            { Text(text = text, style = AppThemeHolder.current.textStyleDefault) }
        } else null,
        text = { CircularProgressIndicator() },
    )

}
