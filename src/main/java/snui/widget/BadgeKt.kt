package snui.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources2.DatePatterns
import snui.theme.ThemeTokens
import snui.theme.onBrandColor

/**
 * Draws a badge showing the given [count].
 *
 * @param count The number to display in the badge.
 * @param applyOffset Whether the badge is shifted by an offset that depends on the count.
 * @param modifier Modifier to apply to the badge.
 */
@Composable
fun drawBadge(count: Int, applyOffset: Boolean = true, modifier: Modifier = Modifier) {
    // Calculate offsets and padding based on count's digit count
    val (offsetX, offsetY, horizontalPadding, verticalPadding) = when {
        // Negative counts also fall into this branch, so they get single-digit spacing and are
        // printed with their minus sign.
        count < 10 -> arrayOf(0.dp, 0.dp, 6.dp, 1.dp)
        count < 100 -> arrayOf(2.dp, (-2).dp, 4.dp, 2.dp)
        else -> arrayOf(8.dp, (-2).dp, 5.dp, 2.dp)
    }

    // The offset is chained after the caller's modifier rather than replacing it.
    val combinedModifier = modifier.then(
        if (applyOffset) Modifier.offset(offsetX, offsetY) else Modifier
    )

    // Padding comes after background, so the brand-colored circle covers the padding around the
    // text.
    Box(
        modifier = combinedModifier
            .background(ThemeTokens.colors.secondary, CircleShape)
            .padding(horizontalPadding, verticalPadding),
        contentAlignment = Alignment.Center,
        propagateMinConstraints = false
    ) {
        // Counts of 100 and above are replaced by a fixed label
        val text = if (count < 100) {
            count.toString()
        } else {
            // From 100 upward the number itself is never shown; the fixed resource label replaces
            // it.
            stringResource(DatePatterns.badgeOverflow)
        }
        Text(
            text = text,
            color = onBrandColor,
            style = ThemeTokens.typography.body1
        )
    }
}
