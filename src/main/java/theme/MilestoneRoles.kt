package theme

import androidx.compose.ui.graphics.Color
import snui.theme.ThemeColors
import snui.theme.onBrandColor

// The milestone step circle's colours: the current step is drawn in the brand colour, its number in the on-brand colour.
fun currentStepColor(): Color = ThemeColors.brandColor
fun onCurrentStepColor(): Color = onBrandColor
