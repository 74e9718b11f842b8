/*
 * Wraps the size-based illustration path as a Compose Shape for use in background modifiers. The
 * outline is rebuilt from each size Compose supplies.
 */
package app.taskcard

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

internal class PathShapeFactory : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {

        return Outline.Generic(path = size.illustrationPath())
    }
}
