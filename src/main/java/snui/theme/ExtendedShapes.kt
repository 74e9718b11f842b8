/*
 * Holds two rounded corner shapes whose radii default to values from ShapeDefaults.
 */
package snui.theme

import androidx.compose.foundation.shape.RoundedCornerShape

data class ExtendedShapes(
    val extraLarge: RoundedCornerShape = RoundedCornerShape(ShapeDefaults.defaultCornerRadius.large),
    val extraExtraLarge: RoundedCornerShape = RoundedCornerShape(ShapeDefaults.defaultCornerRadius.extraExtraLarge),
)
