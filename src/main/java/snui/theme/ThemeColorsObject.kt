package snui.theme

import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * The app's colour roles, read from the palette in ThemeColors.kt. The brand roles follow the
 * brand colour that AppTheme sets. textColor is the light content colour and neutralColor the dark
 * one, as AppTheme's palettes use them.
 */
object ThemeColors {
    val brandColor: Color get() = brandColorValue
    val onBrandColor: Color get() = snui.theme.onBrandColor
    val brandSurface: Color get() = snui.theme.surfaceElevation1
    val surfaceElevation1: Color get() = snui.theme.surfaceElevation1
    val surfaceElevation2: Color get() = snui.theme.surfaceElevation2
    val surfaceLight: Color get() = snui.theme.surfaceLight
    val shapeDefault: Color get() = shapeDefaultValue.handleColor

    val textColor: Color get() = white
    val neutralColor: Color get() = nearBlack
    val errorColor: Color get() = mediumRed
    val error: Color get() = mediumRed

    val text: Color get() = nearBlack
    val textPrimary: Color get() = nearBlack
    val neutralText: Color get() = nearBlack
    val textSecondary: Color get() = mediumGray
    val secondaryText: Color get() = mediumGray

    val background: Color get() = offWhite
    val screenBackground: Color get() = offWhite
    val SCREEN_BACKGROUND: Color get() = offWhite
    val neutralBackground: Color get() = offWhite
    val surfaceBackground: Color get() = offWhite
    val neutralSurface: Color get() = offWhite
    val surface: Color get() = white
    val surfaceDefault: Color get() = white
    val cardBackground: Color get() = white
    val surfaceContainerHigh: Color get() = paleGray
    val surfaceContainerHighest: Color get() = lightGray
    val surfaceContentColorHigh: Color get() = nearBlack
    val onSurface: Color get() = nearBlack
    /** Content on a light surface, and on a dark one. */
    val onSurfaceLight: Color get() = nearBlack
    val onSurfaceDark: Color get() = white

    val divider: Color get() = lightGray
    val dividerColor: Color get() = lightGray
    val borderColor: Color get() = silver
    val iconColor: Color get() = darkGray
    val placeholder: Color get() = mediumGray
    val placeholderColor: Color get() = mediumGray
    val buttonBackground: Color get() = brandColorValue

    val infoColor: Color get() = paleGray
    val infoContentColor: Color get() = darkGray
    val successContentColor: Color get() = darkGreen
    val warningContentColor: Color get() = darkOrange
    val errorContentColor: Color get() = darkRed

    // The Material roles of the palette that AppTheme installs, for readers of ThemeTokens.colors;
    // primary, the text and icons of the dashboard's buttons on light cards, is the brand colour
    // (the light palette's primary is white).
    val primary: Color get() = brandColor
    val primaryVariant: Color @Composable get() = MaterialTheme.colors.primaryVariant
    val secondary: Color @Composable get() = MaterialTheme.colors.secondary
    val secondaryVariant: Color @Composable get() = MaterialTheme.colors.secondaryVariant
    val onPrimary: Color @Composable get() = MaterialTheme.colors.onPrimary
    val onSecondary: Color @Composable get() = MaterialTheme.colors.onSecondary
    val onBackground: Color @Composable get() = MaterialTheme.colors.onBackground
    val onError: Color @Composable get() = MaterialTheme.colors.onError
    val isLight: Boolean @Composable get() = MaterialTheme.colors.isLight

    // Other names the widgets read the same roles under.
    val brand: Color get() = brandColor
    val accent: Color get() = brandColor
    val accentColor: Color get() = brandColor
    val actionBackground: Color get() = brandColor
    val textStyleDefault: Color get() = nearBlack
    val content: Color get() = nearBlack
    val bodyText: Color get() = nearBlack
    val primaryText: Color get() = nearBlack
    val N900: Color get() = nearBlack
    val subtleText: Color get() = mediumGray
    val backgroundColor: Color get() = background
    val appBarBackground: Color get() = white
    val toolbarBackground: Color get() = white
    val appBarContent: Color get() = nearBlack
    val systemBar: Color get() = brandColor

    fun brandColor(): Color = brandColor
    fun textColor(): Color = textColor
    fun textColorSecondary(): Color = mediumGray
    fun secondaryTextColor(): Color = mediumGray
    fun darkText(): Color = nearBlack
    fun titleColor(): Color = nearBlack
    fun error(): Color = error
    fun divider(): Color = divider
    fun dividerColor(): Color = dividerColor
    fun backgroundColor(): Color = background
    fun lightBackground(): Color = white
    fun surfaceColor(): Color = surface
    fun surfaceLight(): Color = surfaceLight
    fun surfaceElevation1(): Color = surfaceElevation1
    fun placeholderColor(): Color = placeholderColor
    fun inactiveColor(): Color = silver
    fun buttonTextColor(): Color = white
    fun snackbarBackground(): Color = nearBlack
    fun snackbarContent(): Color = white
    fun systemBarsColor(): Color = brandColor
    fun checkedColor(): Color = brandColor
    fun checkedDisabledColor(): Color = getColorWithAlpha(brandColor, 0.38f)
    fun uncheckedColor(): Color = mediumGray
    fun uncheckedDisabledColor(): Color = silver
    fun thumbColor(): Color = white

    @JvmName("brandColorFn") fun getBrandColor(): Color = brandColor
    @JvmName("backgroundColorFn") fun getBackgroundColor(): Color = background
    @JvmName("screenBackgroundColorFn") fun getScreenBackgroundColor(): Color = screenBackground
    @JvmName("surfaceColorFn") fun getSurfaceColor(): Color = surface
    @JvmName("surfaceLightFn") fun getSurfaceLight(): Color = surfaceLight
    @JvmName("onSurfaceFn") fun getOnSurface(): Color = onSurface
    @JvmName("onSurfaceColorFn") fun getOnSurfaceColor(): Color = onSurface
    @JvmName("onSurfaceVariantFn") fun getOnSurfaceVariant(): Color = mediumGray
    @JvmName("placeholderColorFn") fun getPlaceholderColor(): Color = placeholderColor
    @JvmName("disabledColorFn") fun getDisabledColor(): Color = silver
    @JvmName("indicatorColorFn") fun getIndicatorColor(): Color = mediumGreen
    @JvmName("textSecondaryFn") fun getTextSecondary(): Color = textSecondary
    @JvmName("textTertiaryFn") fun getTextTertiary(): Color = silver

    /** Re-reads the brand colour resource and rebuilds the colours derived from it. */
    @Composable
    fun setBrandColors(isDark: Boolean = false) = SetBrandColors(isSystemInDarkTheme = isDark)
}
