/*
 * Renders a title centered in a full-width row, choosing dark or light header typography from
 * isDark. When hasBorder is set, the text's modifier comes from placeholder applied to a fixed 200
 * by 24 dp box clipped to the small theme shape.
 */
package dashboard2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.layout.size
import cards.ComponentModel
import snui.theme.ThemeTokens
import format.util.placeholder

@Composable
fun DashboardCenteredHeaderTitle(
    title: ComponentModel.CenteredHeaderTitle,
    modifier: Modifier = Modifier,
    isDark: Boolean = false,
    hasBorder: Boolean = false
) {
    // isDark changes only the typography; the color always comes from the same text() token.
    val textStyle = if (isDark) ThemeTokens.getTypography().headerDark() else ThemeTokens.getTypography().header()
    val textColor = ThemeTokens.getColors().text()
    val shape = ThemeTokens.getShapes().small()

    val titleModifier = if (hasBorder) {
        placeholder(
            Modifier.Companion.size(200.dp, 24.dp).clip(
                shape
            ),
            fixed = true
        )
    } else {
        // Without hasBorder, the bare Modifier is used, so then() adds nothing to the text.
        Modifier.Companion
    }

    // The caller's modifier is widened to full width so Arrangement.Center centers the text across
    // the whole row.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center
    ) {
        Text(
            text = title.title,
            modifier = Modifier.Companion.then(titleModifier),
            color = textColor,
            style = textStyle
        )
    }
}
