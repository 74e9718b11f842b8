package snui.theme

import androidx.compose.material.Shapes
import androidx.compose.ui.graphics.Shape

/** The shape of loading placeholders: the theme's small corner shape. */
val Shapes.placeholder: Shape get() = small
