package snui.theme

import androidx.compose.material.Shapes
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

// The colour roles of the input controls (radio groups), from the palette in ThemeColors.kt.
/** Outline, ring and label of a disabled control: ThemeColors' disabled colour. */
val disabledColor: Color get() = silver
/** The surface under a disabled control. */
val disabledSurface: Color get() = paleGray
/** The outline of an enabled, unselected control: ThemeColors.borderColor. */
val outlineColor: Color get() = silver

/** The corner radius of inputs: the medium radius, as SNUIInput's ShapeDefaults.shapes.medium. */
val Radius.input: Dp get() = medium

/** The shape of inputs: the theme's medium corner shape. */
val Shapes.input: Shape get() = medium
