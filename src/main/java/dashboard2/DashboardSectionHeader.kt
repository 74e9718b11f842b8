/*
 * Draws a section header row of a circular icon followed by subtitle text from a TidbitSubtitle
 * model. While isLoading is true, shimmer placeholders of matching shape take the place of both
 * parts. The caller's modifier applies to the row only.
 */
package dashboard2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import cards.ComponentModel
import composables.circleIconNamed
import format.util.shimmer
import snui.theme.ThemeColors
import snui.theme.ThemeTokens

@Composable
fun DashboardSectionHeader(
    subtitle: ComponentModel.TidbitSubtitle,
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // While loading, a 40dp circular shimmer box stands in for the icon.
        if (isLoading) {
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape)
                    .shimmer(isLoading)
            )
        } else {
            // A null icon name is passed on as an empty string, and the end padding keeps 16dp
            // between the icon and the text.
            circleIconNamed(
                icon = subtitle.icon ?: "",
                modifier = Modifier.padding(end = 16.dp),
                tint = ThemeColors.brandColor,
                background = ThemeColors.surfaceElevation1,
            )
        }

        if (isLoading) {
            // weight(1f) stretches the 30dp-high text placeholder across the rest of the row
            // instead of sizing it to any text.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(30.dp)
                    .clip(ThemeTokens.instance.shapes.medium)
                    .shimmer(isLoading)
            )
        } else {
            Text(
                text = subtitle.subTitle ?: "",
                color = ThemeTokens.instance.colors.shapeDefault,
                style = ThemeTokens.instance.typography.subtitle
            )
        }
    }
}
