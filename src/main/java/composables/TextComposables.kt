package composables

import androidx.compose.material.Text as MaterialText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import snui.theme.ThemeColors
import snui.theme.ThemeTokens

/** Plain single-style text in the theme's default body style. */
@Composable
fun Text(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = ThemeColors.textPrimary,
) {
    MaterialText(text = text, modifier = modifier, color = color, style = ThemeTokens.typography.bodyLarge)
}

/** Body text in the theme's medium body style. */
@Composable
fun BodyText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = ThemeColors.textPrimary,
) {
    MaterialText(text = text, modifier = modifier, color = color, style = ThemeTokens.typography.bodyMedium)
}
