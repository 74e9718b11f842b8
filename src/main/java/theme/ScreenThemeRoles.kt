package theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import snui.theme.AppThemeHolder
import snui.theme.ThemeColors
import snui.theme.ThemeTypography

// The colour roles, shapes and type that the underwriting (AUS) and pricing screens read under these
// names.
val SystemBarsColor: Color get() = ThemeColors.surface
val TabIndicatorColor: Color get() = ThemeColors.brandColor
val borderColor: Color get() = ThemeColors.borderColor

object AppShapes {
    val border: Shape = RoundedCornerShape(4.dp)
}

val appShapes: AppShapes get() = AppShapes

object AppTypography {
    val tabLabel: TextStyle @Composable get() = ThemeTypography.button
}

val defaultFontFamily: FontFamily get() = AppThemeHolder.fontFamily

// The letters and services screens' background, service icon circle and subtitle text.
val screenBackground: Color get() = ThemeColors.screenBackground
val IconBackgroundColor: Color get() = ThemeColors.surfaceLight
val SubtitleTextColor: Color get() = ThemeColors.secondaryText
