package snui.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// The colour roles that the card buttons read under these names, from the palette in ThemeColors.kt.
/** The highlight of a card while it is pressed. */
val PressedColor: Color get() = paleGray
val TextSecondaryColor: Color get() = ThemeColors.textSecondary

/** The elevation of a plain (not outlined) card: the card elevation. */
val CustomElevation.default: Dp get() = card

/**
 * The shadow under the two surface levels whose tonal colours are ThemeColors.surfaceElevation1
 * and surfaceElevation2.
 */
class ShadowElevation(val surfaceElevation1: Dp, val surfaceElevation2: Dp)

val ThemeTokens.shadowElevation: ShadowElevation
    @Composable get() = ShadowElevation(surfaceElevation1 = 2.dp, surfaceElevation2 = 6.dp)
