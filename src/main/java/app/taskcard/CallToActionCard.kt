/*
 * Renders a task card: an upper row shows an illustration beside a title and description, and a
 * full-width bottom button sits below it. The row's background is clipped by PathShapeFactory,
 * which uses the path built at the end of this file. That path scales with whatever size the row
 * measures to. The button label and click callback pass straight through to CardBottomButton.
 */
package app.taskcard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.dp
import composables.SNUIIllustration
import snui.theme.ThemeColors
import snui.theme.ThemeTokens
import snui.theme.card
import snui.theme.dimensions

@Composable
fun CallToActionCard(
    illustration: String,
    title: String,
    description: String,
    buttonText: String,
    buttonAction: () -> Unit,
    modifier: Modifier = Modifier
) {

    // The theme's card elevation is read once and passed to Card as its elevation.
    val tonalElevation = ThemeTokens.dimensions.cardElevation

    Card(
        modifier = modifier,
        shape = ThemeTokens.shapes.card,
        elevation = tonalElevation
    ) {

        Column {
            Row(
                modifier = Modifier
                    .background(
                        ThemeColors.surfaceElevation1,
                        PathShapeFactory()
                    )
                    .padding(
                        horizontal = 8.dp,
                        vertical = 24.dp
                    )
            ) {
                // The illustration is scaled to three quarters and centered vertically against the
                // text column. The end padding separates it from the text.
                SNUIIllustration(
                    illustration,
                    Modifier
                        .padding(end = 16.dp)
                        .align(Alignment.CenterVertically),
                    scale = 0.75f
                )

                Column {

                    Text(
                        text = title,
                        color = ThemeTokens.colors.shapeDefault,
                        modifier = Modifier.padding(bottom = 8.dp),
                        style = ThemeTokens.typography.body,
                    )
                    Text(
                        text = description,
                        color = ThemeColors.onSurface,
                        style = ThemeTokens.typography.caption
                    )
                }
            }
            // The button is placed inside the same Column after the row, so its divider and bar
            // stack beneath the illustration row.
            CardBottomButton(buttonText, buttonAction)
        }
    }
}

// Curved right edge running from the top down to the bottom-left, closed along the left side
private fun Size.buildPath(): Path {
    // The path starts at the top-left origin because no moveTo is issued, and every coordinate is
    // a fraction of the measured size.
    return Path().apply {
        lineTo((width * 0.42).toFloat(), 0f)
        // For a 200 by 100 size, the top edge ends at (84,0). The curve bends through control
        // points (90,20) and (90,80) and lands at (50,100) on the bottom edge.
        cubicTo(
            (width * 0.45).toFloat(),
            (height * 0.2).toFloat(),
            (width * 0.45).toFloat(),
            (height * 0.8).toFloat(),
            (width * 0.25).toFloat(),
            height
        )
        // These two lines run back to the origin, which closes the outline along the left edge
        // without a close call.
        lineTo(0f, height)
        lineTo(0f, 0f)
    }

}

// A globally-accessible func for the illustration path builder
fun Size.illustrationPath(): Path = buildPath()
