/*
 * Builds the Material small, medium and large rounded shapes from one default Radius. It also
 * declares static composition locals for corner radius and extended shapes, whose fallbacks are
 * fresh default instances used when AppTheme has provided nothing above the reader.
 */
package snui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.runtime.staticCompositionLocalOf

internal object ShapeDefaults {

        val defaultCornerRadius = Radius()

        val localCornerRadius = staticCompositionLocalOf { Radius() }

        val defaultShapes = Shapes(
                small = RoundedCornerShape(defaultCornerRadius.small),
                medium = RoundedCornerShape( defaultCornerRadius.medium),
                large = RoundedCornerShape(defaultCornerRadius.large)
        )

        /** The Material shapes, as the inputs read them. */
        val shapes: Shapes get() = defaultShapes

        val defaultExtendedShapes = ExtendedShapes()

        val localExtendedShapes = staticCompositionLocalOf { ExtendedShapes() }
}
