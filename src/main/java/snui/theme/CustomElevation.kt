package snui.theme

import androidx.compose.ui.unit.Dp

/** Elevations for the components. */
data class CustomElevation(
    val Shadow0: Dp,
    val Shadow1: Dp,
    val Shadow2: Dp,
    val Shadow3: Dp,
    val Shadow4: Dp,
)
