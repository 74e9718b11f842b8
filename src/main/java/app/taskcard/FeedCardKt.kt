/*
 * Draws a themed feed card: a background with a curved header band, a centred illustration, an
 * optional subtitle, a title, caller-supplied content and a bottom button. The model overload
 * turns a ComponentModel.FeedCard into arguments for the general overload and draws each content
 * item according to its type. The header band is clipped by a Shape that rebuilds its outline path
 * from the laid-out size.
 */
package app.taskcard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.theme.HeaderBackground
import snui.theme.ThemeTokens
import cards.ComponentModel
import composables.SNUIIllustration
import snui.theme.card
import snui.theme.dimensions
import dashboard2.DashboardRestyledMilestone
import dashboard.TidbitRow

@Composable
fun FeedCard(
    illustration: String,
    title: String,
    subtitle: String? = null,
    buttonText: String,
    buttonAction: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.(Modifier) -> Unit
) {
    Card(
        modifier = modifier,
        elevation = ThemeTokens.dimensions.cardElevation,
        shape = ThemeTokens.shapes.card,
    ) {
        // Emitted before the Column so the background sits beneath the text and illustration in
        // the card's stacked content.
        FeedCardBackground()
        Column {
            SNUIIllustration(
                illustration,
                Modifier
                    .padding(vertical = 24.dp)
                    .align(Alignment.CenterHorizontally),
                scale = 0.75f,
            )

            // Null, empty and whitespace-only subtitles are skipped, so no blank line with 8dp
            // bottom padding is left above the title.
            if (!subtitle.isNullOrBlank()) {
                Text(
                    subtitle,
                    Modifier
                        .padding(start = 16.dp, end = 16.dp, bottom = 8.dp)
                        .align(Alignment.CenterHorizontally),
                    style = ThemeTokens.typography.default,
                    color = ThemeTokens.colors.textPrimary,
                )
            }

            Text(
                title,
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, bottom = 24.dp)
                    .fillMaxWidth(),
                style = ThemeTokens.typography.bold,
                color = ThemeTokens.colors.textPrimary,
                textAlign = TextAlign.Center,
            )
            // The modifier passed in carries the same 16dp side inset as the subtitle and title,
            // and each content item applies it to itself.
            content(Modifier.padding(horizontal = 16.dp))
            CardBottomButton(buttonText, buttonAction)
        }
    }
}

@Composable
fun FeedCard(feedCard: ComponentModel.FeedCard, click: () -> Unit) {
    // Missing text fields become empty strings. The subtitle stays nullable because the general
    // overload already hides a null or blank subtitle.
    val illustration: String = feedCard.illustration ?: ""
    val title: String = feedCard.title ?: ""
    val subtitle: String? = feedCard.subtitle
    val footerText: String = feedCard.footerText ?: ""
    // TidbitSubtitle items and unmatched types draw nothing. Divider ignores the padded modifier
    // and so spans the full width. Milestone gets true for every item except the last: with three
    // items, index 2 equals lastIndex and gets false.
    FeedCard(
        illustration = illustration,
        title = title,
        subtitle = subtitle,
        buttonText = footerText,
        buttonAction = { click() },
        content = { modifier ->
            val contentWithIndex = feedCard.content
            contentWithIndex.forEachIndexed { index, item ->
                when (item) {
                    is ComponentModel.TidbitSubtitle -> {}
                    is ComponentModel.Divider -> Divider()
                    is ComponentModel.TidbitRow -> TidbitRow(item, modifier)
                    is ComponentModel.Spacer -> Spacer(modifier.height(item.space.dp))
                    is ComponentModel.Milestone -> DashboardRestyledMilestone(item, modifier, index != feedCard.content.lastIndex)
                    else -> {}
                }
            }
        })
}

/**
 * Background of the card: a full-width area with a curved header band at the top.
 */
@Composable
private fun FeedCardBackground() {
    // Whatever the content, the background is at least 200dp tall, with the 72dp header band
    // pinned to its top.
    Box(
        Modifier
            .heightIn(min = 200.dp)
            .fillMaxWidth()
            .background(color = ThemeTokens.colors.surfaceLight)
    ) {
        Box(
            Modifier
                .align(Alignment.TopCenter)
                .height(72.dp)
                .fillMaxWidth()
                .graphicsLayer {
                    // Setting the shape alone does not clip. clip = true makes the layer cut the
                    // following background to the curve, and that only works because graphicsLayer
                    // comes before background in the chain.
                    shape = BackgroundOutlineProvider()
                    clip = true
                }
                .background(HeaderBackground)
        )
    }
}

/**
 * Clips the header band of the card background to [cardOutlinePath].
 */
private class BackgroundOutlineProvider : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        // A generic outline is used because the curved edge is neither a rectangle nor a rounded
        // rectangle.
        return Outline.Generic(cardOutlinePath(size))
    }
}

/**
 * A path definition of the card header shape: a rectangle whose bottom edge curves downward.
 * Used to clip the view via [BackgroundOutlineProvider].
 */
private fun cardOutlinePath(size: Size): Path {
    // The path starts at the origin. For a 72px-high band, the right edge runs down to 57.6px. The
    // curve bulges to about 68.5px, which stays within the 72px height, then returns to 57.6px at
    // the left edge.
    val path = Path().apply {
        lineTo(size.width, 0f)
        lineTo(size.width, (size.height * 0.8).toFloat())
        cubicTo(
            size.width,
            (size.height * 0.8).toFloat(),
            size.width / 2,
            (size.height * 1.14).toFloat(),
            0f,
            (size.height * 0.8).toFloat()
        )
        // This closes the outline back to the origin along the left edge.
        lineTo(0f, 0f)
    }
    return path
}
