package snui.theme

import androidx.compose.ui.graphics.Color

// The ThemeColors roles that screens (the Mimero net pay and draws screens) read as top-level names.
// Their text lies on light cards and tabs: the dark text colour, not the light content one.
val textColor: Color get() = ThemeColors.textPrimary
val backgroundColor: Color get() = ThemeColors.background
val cardBackground: Color get() = ThemeColors.cardBackground
val placeholderColor: Color get() = ThemeColors.placeholderColor
