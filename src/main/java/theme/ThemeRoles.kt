package theme

import androidx.compose.ui.graphics.Color
import snui.theme.ThemeColors
import snui.theme.ThemeTypography
import snui.theme.lightGray
import snui.theme.mediumRed
import snui.theme.white

// The colour roles and type that the toolbar reads under these names, taken from the SNUI theme.
val AccentBackground: Color get() = ThemeColors.brandColor
val OnAccent: Color get() = white
val BadgeBackground: Color get() = mediumRed
val DividerColor: Color get() = lightGray
val appTypography: ThemeTypography get() = ThemeTypography
