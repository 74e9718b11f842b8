package snui.theme

import androidx.compose.ui.graphics.Color

// The bottom navigation's colour roles, from the palette in ThemeColors.kt.
val dividerColor: Color get() = lightGray
val surfaceBackground: Color get() = mediumRed
val selectedColor: Color get() = nearBlack
val unselectedColor: Color get() = mediumGray
