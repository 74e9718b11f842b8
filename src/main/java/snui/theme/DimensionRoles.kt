package snui.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.isSpecified

/** The theme's sizes as the credit report cards read them. */
class ThemeDimensions(val cardElevation: Dp)

/** The card elevation of the theme; outside AppTheme, where it is unspecified, 2dp. */
val ThemeTokens.dimensions: ThemeDimensions
    @Composable get() = ThemeDimensions(ThemeTokens.elevation.card.takeIf { it.isSpecified } ?: 2.dp)
