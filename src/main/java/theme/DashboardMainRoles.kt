package theme

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import snui.theme.ThemeColors
import snui.theme.textStyleBoldValue

// The colour roles that the borrower dashboard's collapsing header reads under these names, taken
// from the SNUI theme: the brand colour, its gradient, and the dark and light content colours.
val primaryColor: Color get() = ThemeColors.brandColor
val darkColor: Color get() = ThemeColors.neutralColor
val lightColor: Color get() = ThemeColors.textColor
val backgroundBrush: Brush get() = textStyleBoldValue
