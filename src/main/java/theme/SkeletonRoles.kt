package theme

import androidx.compose.ui.graphics.Color
import snui.theme.ThemeColors

// The colour roles that the loan app's skeleton loader reads under these names, taken from the SNUI theme.
val placeholderColor: Color get() = ThemeColors.placeholderColor
val listBackgroundColor: Color get() = ThemeColors.screenBackground
