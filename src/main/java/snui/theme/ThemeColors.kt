/*
 * Defines fixed palette colors plus brand-based tints, gradient brushes and selection colors,
 * exposed through read-only getters. The brand values start from a built-in color blended over
 * white. SetBrandColors, run during composition, reloads the brand color from resources and
 * recomputes the tints, stops and both brushes. Since these are plain vars, callers see new values
 * only on reads made after that call, and nothing here triggers recomposition.
 */
package snui.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.foundation.text.selection.TextSelectionColors
import snui.R

// Colors
val mediumGray = Color(0xFF6D6D6D)
val darkGray = Color(0xFF404040)
val nearBlack = Color(0xFF1F1F1F)
val black = Color(0xFF040404)
val white = Color(0xFFFFFFFF)
val offWhite = Color(0xFFF7F7F7)
val paleGray = Color(0xFFF2F2F2)
val lightGray = Color(0xFFE5E5E5)
val silver = Color(0xFFBFBFBF)
val surfaceLight = Color(0xFFE9F7F0)
val lightGreen = Color(0xFF90D4B4)
val mediumGreen = Color(0xFF22A969)
val darkGreen = Color(0xFF1B8754)
val onBrandColor = Color(0xFFFEF1E6)
val lightOrange = Color(0xFFF5B77F)
val mediumOrange = Color(0xFFEC7000)
val darkOrange = Color(0xFFBD5A00)
val paleRed = Color(0xFFFAEBE7)
val lightRed = Color(0xFFE99F88)
val mediumRed = Color(0xFFD44011)
val darkRed = Color(0xFFAA330E)

// Brand colors, updated by SetBrandColors
private var brandColor = Color(0xFF0F5F5E)
val brandColorValue: Color
    get() = brandColor

private var elevation1 = getColorWithAlpha(brandColor, 0.05f, white)
val surfaceElevation1: Color
    get() = elevation1

private var elevation2 = getColorWithAlpha(brandColor, 0.25f, white)
val surfaceElevation2: Color
    get() = elevation2

/**
 * Brand, half blend, brand: both brushes move toward the blend color in the middle and end on the
 * brand color at each side.
 */
private var brandStops: List<Color> =
    listOf(
        brandColor,
        getColorWithAlpha(brandColor, 0.5f, white),
        brandColor,
    )

private var textStyleDefault = Brush.horizontalGradient(brandStops)
val textStyleDefaultValue: Brush
    get() = textStyleDefault

/**
 * Without explicit offsets this gradient runs from the top-left to the bottom-right, while the
 * brush above is horizontal.
 */
private var textStyleBold = Brush.linearGradient(brandStops)
val textStyleBoldValue: Brush
    get() = textStyleBold

/**
 * Not recomputed by SetBrandColors; nearBlack is the handle color and the same color at quarter
 * alpha is the selection background.
 */
private val shapeDefault =
    TextSelectionColors(
        nearBlack,
        nearBlack.copy(alpha = 0.25f),
    )
val shapeDefaultValue: TextSelectionColors
    get() = shapeDefault

// Blends the color's RGB over withColor; the color's own alpha is kept
fun getColorWithAlpha(
    color: Color,
    alpha: Float,
    withColor: Color = white,
): Color =
    Color(
        (alpha * color.red) + ((1 - alpha) * withColor.red),
        (alpha * color.green) + ((1 - alpha) * withColor.green),
        (alpha * color.blue) + ((1 - alpha) * withColor.blue),
        color.alpha,
    )

/**
 * Must be called inside composition, because colorResource reads the current resources.
 */
@Composable
fun SetBrandColors(isSystemInDarkTheme: Boolean = false) {
    brandColor = colorResource(R.color.brand_color)

    // In dark theme the tints blend toward mediumGray instead of white.
    val blendColor = if (isSystemInDarkTheme) mediumGray else white

    elevation1 = getColorWithAlpha(brandColor, 0.05f, blendColor)
    // With alpha 0.25, a brand channel of 0.0 over a blend channel of 1.0 gives 0.25 × 0 + 0.75 ×
    // 1 = 0.75.
    elevation2 = getColorWithAlpha(brandColor, 0.25f, blendColor)
    brandStops = listOf(
        brandColor,
        getColorWithAlpha(brandColor, 0.5f, blendColor),
        brandColor,
    )
    textStyleDefault = Brush.horizontalGradient(brandStops)
    textStyleBold = Brush.linearGradient(brandStops)
}
