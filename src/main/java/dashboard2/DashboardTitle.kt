/*
 * Renders a dashboard heading in one row: the title text in a typography size chosen from its
 * heading level, optionally followed by a count in parentheses in the same style. The count may
 * carry its own hex color; otherwise it uses the same primary text color as the title.
 */
package dashboard2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import cards.ComponentModel
import format.util.applyTestTag
import format.util.parseHexColor
import snui.theme.ThemeTokens

@Composable
fun DashboardTitle(title: ComponentModel.Title, modifier: Modifier = Modifier) {
    // Only these three exact strings map to title1 through title3; null or any other value, e.g.
    // "sn-title-5", falls back to title4.
    val textStyle = when (title.headingLevel) {
        "sn-title-1" -> ThemeTokens.typography.title1
        "sn-title-2" -> ThemeTokens.typography.title2
        "sn-title-3" -> ThemeTokens.typography.title3
        else -> ThemeTokens.typography.title4
    }
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = title.title ?: "",
            modifier = Modifier.applyTestTag(title.title + " Dashboard Title"),
            color = ThemeTokens.colors.textPrimary,
            style = textStyle
        )
        // A count of zero or below hides the suffix entirely.
        if (title.count > 0) {
            val color = if(title.countColor != null) {
                // The parsed hex value colors only the count suffix, never the title text.
                Color(parseHexColor(title.countColor))
            } else {
                ThemeTokens.colors.textPrimary
            }
            // With a count of 3 this renders " (3)", and the leading space separates it from the
            // title.
            Text(
                text = " (" + title.count + ")",
                color = color,
                style = textStyle
            )
        }
    }
}
