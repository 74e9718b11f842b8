/*
 * Holds two fixed composable lambdas that serve as content for animated-visibility blocks: an
 * error icon and a caption line. Because they are object properties, every caller reuses the same
 * lambda instance rather than building a new one.
 */
package chat.ui.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Error
import snui.theme.ThemeColors
import snui.theme.ThemeTokens

/** Content shown inside the animated visibility blocks of the chat message display section. */
internal object ChatMessageSectionSingletons {
    /**
     * Decorative error icon with no content description, padded 8dp on each horizontal side.
     */
    val indicatorContent: @Composable AnimatedVisibilityScope.() -> Unit =
        {
            Icon(
                imageVector = Icons.Default.Error,
                contentDescription = null,
                modifier = Modifier.padding(horizontal = 8.dp),
            )
        }
    /**
     * Reads its text from a string resource each time it is composed and draws it in the theme's
     * secondary text colour.
     */
    val textContent: @Composable AnimatedVisibilityScope.() -> Unit =
        {
            val s =
                androidx.compose.ui.res.stringResource(chat.R.string.chat_message_display_text)
            Text(
                text = s,
                color = ThemeColors.textSecondary,
                style = ThemeTokens.typography.caption,
            )
        }
}
