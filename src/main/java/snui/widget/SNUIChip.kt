/*
 * Renders a themed Material chip whose label row can end in a tappable dismiss icon, plus a
 * preview of its variants. SNUIChip hands Chip its caller's callbacks, modifier and border, always
 * pairs them with SNUIDefaultChipColors() at that function's defaults, and wraps the caller's
 * content so the icon comes after it. The chip body's tap goes through Chip's onClick, while the
 * icon's tap runs onDismiss through its own debounced handler. The preview keeps remembered flags
 * that dismissal flips to drop chips from the layout.
 */
package snui.widget

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Chip
import androidx.compose.material.ChipColors
import androidx.compose.material.ChipDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import composables.AnimatedIcon
import format.util.debouncedClickable
import snui.theme.ThemeColors
import snui.theme.TransitionType

/**
 * Chip is marked experimental in Compose Material, so the opt-in is needed to call it. The default
 * interaction source is remembered at each call site, so it survives recomposition.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SNUIChip(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    dismissible: Boolean = false,
    clickEnabled: Boolean = true,
    onClick: () -> Unit = {},
    onDismiss : () -> Unit = {},
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    border: BorderStroke? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
    content: @Composable RowScope.() -> Unit
) {
    // The wrapper lambda runs the caller's content in the chip's RowScope before adding the icon,
    // so the icon always sits after the label and never before it.
    Chip(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        interactionSource = interactionSource,
        border = border,
        colors = SNUIDefaultChipColors(),
        leadingIcon = leadingIcon,
        content = {
            content()
            if (dismissible) {
                // The 8dp start padding keeps the icon off the label. Its tap runs onDismiss and is
                // gated by clickEnabled alone, so the icon can stay clickable while the chip is
                // disabled.
                val mod : Modifier = Modifier
                    .padding(start = 8.dp)
                    .debouncedClickable(
                        enabled = clickEnabled,
                        onClick = onDismiss
                    )
                // The tint is always the theme's disabled color and does not change with the
                // enabled flag.
                AnimatedIcon(
                    transitionType = TransitionType.Exit,
                    modifier = mod,
                    tint = ThemeColors.getDisabledColor(),
                    iconSize = 14.dp
                )
            }
        }
    )
}

/**
 * The Column draws the theme's background color behind all the chips.
 */
@Preview(backgroundColor = 0xFF535262, showBackground = true)
@Composable
fun SNUIChipPreview() {
        Column(
            modifier = Modifier.background(color = ThemeColors.getBackgroundColor()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Each label lambda gets the chip's RowScope through this.
            SNUIChip { SNUIChipComposables.chipInputLambda1(this) }
            SNUIChip(
                leadingIcon = { SNUIChipComposables.chipIconLambda2() }
            ) { SNUIChipComposables.chipInputLambda3(this) }
            // The state is remembered, so dismissing this chip sets the flag to false and the next
            // recomposition leaves the chip out.
            var showFirstChip by remember { mutableStateOf(true) }
            if (showFirstChip) {
                SNUIChip(
                    dismissible = true,
                    onDismiss = { showFirstChip = false },
                    leadingIcon = { SNUIChipComposables.chipIconLambda4() }
                ) { SNUIChipComposables.chipInputLambda5(this) }
            }
            // Each dismissible chip has its own flag, so one can go while the other stays. This
            // one has no leading icon.
            var showSecondChip by remember { mutableStateOf(true) }
            if (showSecondChip) {
                SNUIChip(
                    dismissible = true,
                    onDismiss = { showSecondChip = false }
                ) { SNUIChipComposables.chipInputLambda6(this) }
            }
        }
}

/**
 * Default parameters are evaluated on each call, so they read the current ThemeColors then.
 * Callers can override single slots, as SNUIChip does not.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SNUIDefaultChipColors(
    containerColor: Color = ThemeColors.getSurfaceColor(),
    labelColor: Color = ThemeColors.getOnSurfaceColor(),
    leadingIconColor: Color = ThemeColors.getOnSurfaceColor(),
    trailingIconColor: Color = ThemeColors.getSurfaceColor(),
    disabledContainerColor: Color = ThemeColors.getDisabledColor(),
    disabledLabelColor: Color = ThemeColors.getDisabledColor()
): ChipColors {
    // ChipDefaults.chipColors is itself composable, so this function must run inside composition.
    return ChipDefaults.chipColors(
        backgroundColor = containerColor,
        contentColor = labelColor,
        leadingIconContentColor = leadingIconColor,
        disabledBackgroundColor = trailingIconColor,
        disabledContentColor = disabledContainerColor,
        disabledLeadingIconContentColor = disabledLabelColor
    )
}
