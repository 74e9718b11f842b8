package format.util

import android.content.Context
import androidx.compose.ui.Modifier

// The dashboard cards call these helpers in plain-function form; they hand on to the extensions in UiExtensions.kt.

fun getDrawableResourceId(name: String?, context: Context): Int = name.getDrawableResourceId(context)

fun iconResourceName(name: String?): String? = name.iconResourceName()

/** The icon's resource name, as the icon's content description. */
fun String.snIconResourceName(): String? = iconResourceName()

fun parseHexColor(color: String): Int = color.parseHexColor()

/** The shimmering loading placeholder while [visible]. */
fun Modifier.shimmer(visible: Boolean): Modifier = loadingPlaceholder(visible)

/** The loading placeholder while [visible] (the small buttons' loading state). */
fun Modifier.snuiPlaceholder(visible: Boolean): Modifier = loadingPlaceholder(visible)

/** The color a "#RRGGBB" string names, as an ARGB int; no color given counts as black. */
fun parseColorString(color: String?): Int = color?.parseHexColor() ?: android.graphics.Color.BLACK
