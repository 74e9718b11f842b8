package theme

import androidx.compose.ui.graphics.Color
import snui.theme.ThemeColors
import snui.theme.mediumRed

// The colours of a feature flag's on/off mark, from the SNUI palette.
/** A flag that is on: the theme's indicator green. */
val checkColor: Color get() = ThemeColors.getIndicatorColor()
/** A flag that is off. */
val restrictedColor: Color get() = mediumRed
