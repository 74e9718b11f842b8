/*
 * Holds one shared composable lambda that shows the theme's icon style name as body text in the
 * secondary text color, with 16dp of padding before it and 4dp after.
 */
package snui.widget

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import composables.BodyText
import snui.theme.ThemeColors
import snui.theme.ThemeTokens

object SearchBarComposables {
    val searchBarContent: @Composable () -> Unit = {
        BodyText(
            ThemeTokens.icons.iconStyle.name,
            modifier = Modifier.padding(start = 16.dp, end = 4.dp),
            color = ThemeColors.textSecondary,
        )
    }
}
