package snui.theme

import androidx.compose.material.Shapes
import androidx.compose.ui.graphics.Shape

/** The shape of loading placeholders: the theme's small corner shape. */
val Shapes.placeholder: Shape get() = small

/** The shape of content cards: the theme's medium corner shape. */
val Shapes.card: Shape get() = medium

/** [card], for callers that ask for it as a call. */
fun Shapes.card(): Shape = card

/** The theme's default component shape: the medium corner shape. */
val Shapes.default: Shape get() = medium
