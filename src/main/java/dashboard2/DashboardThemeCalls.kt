package dashboard2

import androidx.compose.material.Shapes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import snui.theme.ThemeColors
import snui.theme.ThemeTokens
import snui.theme.ThemeTypography

// The dashboard cards read the theme tokens in getter/function form; these hand on to ThemeTokens' properties.

@Composable
fun ThemeTokens.getTypography(): ThemeTypography = typography

@Composable
fun ThemeTokens.getColors(): ThemeColors = colors

@Composable
fun ThemeTokens.getShapes(): Shapes = shapes

/** The header title style (the Material title style). */
@Composable
fun ThemeTypography.header(): TextStyle = h6

/** The header title style on a dark header: the same style, the caller sets the colour. */
@Composable
fun ThemeTypography.headerDark(): TextStyle = h6

fun ThemeColors.text(): Color = text

fun Shapes.small(): Shape = small

/** ThemeTokens.instance: the tokens themselves (the object form of the accessor). */
val ThemeTokens.instance: ThemeTokens get() = this

val ThemeTokens.elevations: snui.theme.CustomElevation @Composable get() = elevation

val ThemeTypography.title1: TextStyle @Composable get() = h1
val ThemeTypography.title2: TextStyle @Composable get() = h5
val ThemeTypography.title3: TextStyle @Composable get() = h6
val ThemeTypography.title4: TextStyle @Composable get() = subtitle1

val androidx.compose.material.Typography.title: TextStyle get() = h6
val androidx.compose.material.Typography.subtitle: TextStyle get() = subtitle1
val androidx.compose.material.Typography.body: TextStyle get() = body1
val androidx.compose.material.Typography.P4Bold: TextStyle
    get() = body2.copy(fontWeight = androidx.compose.ui.text.font.FontWeight.Bold)

val snui.theme.CustomElevation.medium: androidx.compose.ui.unit.Dp get() = card
val snui.theme.CustomElevation.surfaceElevation1: androidx.compose.ui.unit.Dp get() = card
val snui.theme.CustomElevation.cardElevation: androidx.compose.ui.unit.Dp get() = card

val snui.theme.AppThemeHolder.theme: ThemeTypography get() = ThemeTypography
val snui.theme.AppThemeHolder.dimens: snui.theme.CustomElevation @Composable get() = ThemeTokens.elevation
val snui.theme.AppThemeHolder.colors: androidx.compose.material.Colors
    @Composable get() = androidx.compose.material.MaterialTheme.colors

/** appTypography() reads the same styles as appTypography. */
operator fun ThemeTypography.invoke(): ThemeTypography = this

/** AppThemeHolder.textStyles() on the dashboard buttons reads the app's text styles. */
operator fun snui.theme.AppThemeHolder.FindingTextStyles.invoke(): snui.theme.AppThemeHolder.TextStyles = snui.theme.AppThemeHolder.current

/** The active small button's label: the bold text style. */
val snui.theme.AppThemeHolder.TextStyles.backgroundActive: TextStyle get() = textStyleBold
val snui.theme.AppThemeHolder.TextStyles.titlePrimary: TextStyle get() = textStyleTitle
