package snui.theme

import androidx.compose.material.Shapes
import androidx.compose.ui.graphics.Color

// Colour roles and type that the underwriting (AUS) screens read under these names.
val SurfaceText: Color get() = ThemeColors.onSurface
val WarningColor: Color get() = mediumOrange

/** The Material typography under the name the AUS recommendations read. */
object TypographyDefaults {
    val defaultTypography: ThemeTypography get() = ThemeTypography
}

internal fun ShapeDefaults.getDefaultShapes(): Shapes = defaultShapes
