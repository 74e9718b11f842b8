package snui.theme

import g0.a_2
import g0.g_2

/**
 * The default shapes are built from ShapeDefaults each time this is constructed without arguments.
 */
data class ExtendedShapes(
    val extraLarge: a_2 = g_2.c(ShapeDefaults.defaultCornerRadius.large),
    val extraExtraLarge: a_2 = g_2.c(ShapeDefaults.defaultCornerRadius.extraExtraLarge),
)
