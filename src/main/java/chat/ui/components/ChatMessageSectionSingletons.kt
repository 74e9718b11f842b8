package chat.ui.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import design.AppIcon
import theme.SecondaryTextColor
import snui.theme.ThemeTokens

/** Content shown inside the animated visibility blocks of the chat message display section. */
internal object ChatMessageSectionSingletons {
    /**
     * Kept as single instances in this object, so every call passes the same lambda.
     */
    val indicatorContent: @Composable AnimatedVisibilityScope.() -> Unit =
        {
            AppIcon(
                imageVector = ThemeTokens.icons.indicator,
                modifier = Modifier.padding(horizontal = 8.dp),
            )
        }
    /**
     * The string is looked up while composing, so it follows the current resources.
     */
    val textContent: @Composable AnimatedVisibilityScope.() -> Unit =
        {
            val s =
                androidx.compose.ui.res.stringResource(chat.R.string.chat_message_display_text)
            Text(
                text = s,
                color = SecondaryTextColor,
                style = ThemeTokens.typography.caption,
            )
        }
}
