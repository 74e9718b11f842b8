/*
 * Draws a full-width tappable card row. cardButton fills the generic slotCardButton with a
 * one-line title and an optional subtitle. slotCardButton keeps its own pressed flag, which it
 * sets from raw MotionEvents, and animates the background colour from that flag. It lays out the
 * slot with an optional trailing chevron and, when disabled, covers everything with a translucent
 * surface-coloured box.
 */
package snui.widget

import android.view.MotionEvent
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.resources2.DrawableResourceIds
import snui.theme.ThemeTokens as AppTheme
import snui.theme.default
import snui.theme.PressedColor
import snui.theme.TextSecondaryColor

@Composable
fun cardButton(
    outlined: Boolean,
    enabled: Boolean,
    showChevron: Boolean,
    title: String,
    subtitle: String?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    slotCardButton(outlined, enabled, showChevron, onClick, modifier) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The title sets no overflow, so text past one line uses the default clipping, while
            // the subtitle ends with an ellipsis.
            Text(
                text = title,
                color = AppTheme.colors.textPrimary,
                maxLines = 1,
                style = AppTheme.typography.default
            )

            // A null subtitle skips the second Text and its 4dp top padding, so the card is only
            // as tall as the title.
            subtitle?.let {
                Text(
                    text = subtitle,
                    color = TextSecondaryColor,
                    style = AppTheme.typography.bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    modifier = Modifier.padding(top = 4.dp)
                )
            }
        }
    }
}

@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
@Composable
fun slotCardButton(
    outlined: Boolean,
    enabled: Boolean,
    showChevron: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    slot: @Composable RowScope.() -> Unit
) {
    // This flag is set only by the pointer filter below and decides the background colour.
    var pressed by remember { mutableStateOf(false) }

    // Each time pressed flips, the colour animates between PressedColor and the theme surface
    // instead of jumping.
    val backgroundColor by animateColorAsState(
        if (pressed) PressedColor else AppTheme.colors.surface
    )

    // Any event other than a press ends the pressed highlight
    val interactionModifier = modifier.pointerInteropFilter {
        when (it.action) {
            MotionEvent.ACTION_DOWN ->
            {
                // Returning false when disabled declines the press, so pressed stays false and the
                // card never highlights.
                if (!enabled)
                {
                    return@pointerInteropFilter false
                }

                pressed = true
            }
            // A disabled card also declines the lift, so onClick can't fire. Cancel and move
            // events fall to the else branch, which clears pressed without calling onClick.
            MotionEvent.ACTION_UP ->
            {
                if (!enabled)
                {
                    return@pointerInteropFilter false
                }

                // onClick runs on the lift, before the highlight clears.
                onClick()
                pressed = false
            }
            else -> pressed = false
        }
        // Returning true consumes every handled event so that later events of the same gesture
        // keep reaching this filter.
        true
    }

    // The Surface gets an empty onClick because clicks come only from the filter. An outlined card
    // gets a rectangle shape and zero elevation.
    Surface(
        onClick = {},
        modifier = interactionModifier
            .fillMaxWidth(),
        shape = if (outlined) RectangleShape else AppTheme.shapes.default,
        color = backgroundColor,
        elevation = if (outlined) 0.dp else AppTheme.elevation.default,
        enabled = enabled
    ) {
        // IntrinsicSize.Min holds the Box at its content's height, so the disabled overlay's
        // fillMaxSize matches the row rather than growing.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min),
            contentAlignment = Alignment.Center
        ) {
            Row(
                modifier = Modifier.padding(16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The weighted inner row takes the width left over, which keeps the chevron at the
                // trailing edge.
                Row(
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    slot()
                }

                // The 8dp start padding is applied inside the 24dp size, so the glyph draws in a
                // 16dp-wide area.
                if (showChevron) Icon(
                    imageVector = ImageVector.vectorResource(DrawableResourceIds.chevron_right),
                    contentDescription = "Right chevron",
                    tint = AppTheme.colors.textPrimary,
                    modifier = Modifier
                        .size(24.dp)
                        .padding(start = 8.dp)
                )
            }

            // The overlay comes after the Row in the Box, so it draws on top and fades the content
            // with 70% alpha surface colour.
            if (!enabled) {
                Box(
                    modifier = Modifier
                        .background(AppTheme.colors.surface.copy(alpha = 0.7f))
                        .fillMaxSize()
                )
            }
        }
    }
}
