/*
 * Renders a folder header column inside AppTheme, with a title, a subtitle and an optional
 * description, each using theme typography.
 */
package dashboard2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import cards.ComponentModel
import snui.theme.AppThemeHolder
import snui.theme.AppTheme
import format.util.parseHexColor

@Composable
fun folderHeader(folderHeaderFragment: ComponentModel.FolderHeaderFragment) {

    AppTheme {
        Column {

            Text(
                text = folderHeaderFragment.title ?: "",
                style = AppThemeHolder.typography.title,
                color = MaterialTheme.colors.onSurface,
            )

            // The title and subtitle Texts are always emitted, showing an empty string when their
            // field is null. The subtitle colour is parsed from subtitleColor as hex and falls
            // back to onSurface when it is absent.
            Text(
                text = folderHeaderFragment.subtitle ?: "",
                color = folderHeaderFragment.subtitleColor?.let { Color(it.parseHexColor()) } ?: MaterialTheme.colors.onSurface,
                style = AppThemeHolder.typography.subtitle,
            )
            // The description is left out when it is null, empty or only whitespace. When shown,
            // it gets 12dp of space above it.
            if (!folderHeaderFragment.description.isNullOrBlank()) {
                Text(
                    text = folderHeaderFragment.description,
                    color = MaterialTheme.colors.onSurface,
                    style = AppThemeHolder.typography.body,
                    modifier = Modifier.padding(top = 12.dp)
                )
            }
        }
    }
}
