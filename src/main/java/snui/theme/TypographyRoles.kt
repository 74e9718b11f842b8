package snui.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle

// The Material typography's styles under the role names that the credit report views read.
operator fun Typography.invoke(): Typography = this

fun Typography.labelStyle(): TextStyle = caption
fun Typography.scoreStyle(): TextStyle = h4
fun Typography.titleStyle(): TextStyle = h6
fun Typography.subtitleStyle(): TextStyle = subtitle1

val Typography.headlineLarge: TextStyle get() = h4
val Typography.bodyMedium: TextStyle get() = body2
val Typography.titleSmall: TextStyle get() = subtitle2
val Typography.labelSmall: TextStyle get() = caption
