/*
 * Assembles the app theme. Two Material palettes are built from ThemeColors, their secondary
 * colors are refreshed after the brand colors are set for the chosen mode, and the custom theme
 * defaults are provided as composition locals. MaterialTheme is wrapped inside those locals, so
 * the content sees both the Material values and the custom ones.
 */
package snui.theme

import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import format.util.isColorDark
import androidx.compose.foundation.text.selection.LocalTextSelectionColors

/**
 * Top-level vals are evaluated once, when this file's class is first loaded, so this palette keeps
 * whatever brandColor ThemeColors held at that moment.
 */
private val DarkColors: Colors = darkColors(
        primary = ThemeColors.neutralColor,
        secondary = ThemeColors.brandColor,
        background = ThemeColors.neutralColor, //Base page
        surface = ThemeColors.neutralColor,  //Extends background, used for card surface
        error = ThemeColors.errorColor,   //Error state color
        onPrimary = ThemeColors.textColor,    //Text on top of primary button
        onSecondary = ThemeColors.textColor,  //Text on top of secondary button
        onBackground = ThemeColors.textColor, //Text on top of background
        onSurface = ThemeColors.textColor,   //Text/content on top of surface
        onError = ThemeColors.textColor  //Text/content on top of error
)

/**
 * Mirrors the dark palette with textColor and neutralColor swapped: textColor fills primary,
 * background and surface, and neutralColor draws on top of them. onError stays textColor in both
 * palettes.
 */
private val LightColors = lightColors(
        primary = ThemeColors.textColor,
        secondary = ThemeColors.brandColor,
        background = ThemeColors.textColor,
        surface = ThemeColors.textColor,
        error = ThemeColors.errorColor,
        onPrimary = ThemeColors.neutralColor,
        onSecondary = if (ThemeColors.brandColor.isColorDark()) ThemeColors.textColor else ThemeColors.neutralColor,
        onBackground = ThemeColors.neutralColor,
        onSurface = ThemeColors.neutralColor,
        onError = ThemeColors.textColor
)

/**
 * darkTheme defaults to false, so callers get the light palette unless they pass true.
 */
@Composable
fun AppTheme(
        darkTheme: Boolean = false,
        content: @Composable () -> Unit
) {
        // Runs on every recomposition of AppTheme, and it must come before the lines below that
        // read ThemeColors.brandColor.
        ThemeColors.setBrandColors(isDark = darkTheme)

        // Secondary colors are taken again once the brand colors are set
        val colors = if (darkTheme) {
                DarkColors.copy(
                        secondary = ThemeColors.brandColor,
                        onSecondary = if (ThemeColors.brandColor.isColorDark()) ThemeColors.textColor else ThemeColors.neutralColor
                )
        } else {
                LightColors.copy(
                        secondary = ThemeColors.brandColor,
                        onSecondary = if (ThemeColors.brandColor.isColorDark()) ThemeColors.textColor else ThemeColors.neutralColor
                )
        }

        // These are the values ThemeTokens reads, replacing each local's fallback, such as the
        // all-unspecified elevation, for everything inside content.
        CompositionLocalProvider(
                AppThemeHolder.localExtendedTypography provides AppThemeHolder.defaultExtendedTypography,
                ElevationDefaults.localElevation provides ElevationDefaults.defaultElevation,
                ShapeDefaults.localCornerRadius provides ShapeDefaults.defaultCornerRadius,
                ShapeDefaults.localExtendedShapes provides ShapeDefaults.defaultExtendedShapes,
                IconsProvider.localIcons provides IconsProvider.defaultIcons,
                IllustrationsProvider.localIllustrations provides IllustrationsProvider.defaultIllustrations
        ) {
                // LocalTextSelectionColors is provided inside MaterialTheme's content.
                // MaterialTheme supplies its own selection colors, so this inner provider
                // overrides them for the app content.
                MaterialTheme(
                        colors = colors,
                        typography = AppThemeHolder.typography,
                        shapes = ShapeDefaults.defaultShapes,
                        content = {
                                CompositionLocalProvider(
                                        LocalTextSelectionColors provides shapeDefaultValue,
                                        content = content
                                )
                        }
                )
        }
}
