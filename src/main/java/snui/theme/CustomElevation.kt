package snui.theme

import androidx.compose.ui.unit.Dp

/** Elevations for the components. */
data class CustomElevation(
    val card: Dp,
    val button: Dp,
    val dialog: Dp,
    val bottomSheet: Dp,
    val dropDown: Dp,
)
