/*
 * Groups text styles. The two display styles must be supplied, and the rest default to the
 * matching styles from AppThemeHolder.typography, read when an instance is created.
 */
package snui.theme

import androidx.compose.ui.text.TextStyle

data class ExtendedTypography(
    val display1: TextStyle,
    val display2: TextStyle,
    val h1: TextStyle = AppThemeHolder.typography.h1,
    val h2: TextStyle = AppThemeHolder.typography.h2,
    val h3: TextStyle = AppThemeHolder.typography.h3,
    val h4: TextStyle = AppThemeHolder.typography.h4,
    val subtitle1: TextStyle = AppThemeHolder.typography.subtitle1,
    val subtitle2: TextStyle = AppThemeHolder.typography.subtitle2,
    val body1: TextStyle = AppThemeHolder.typography.body1,
    val body2: TextStyle = AppThemeHolder.typography.body2,
    val button: TextStyle = AppThemeHolder.typography.button,
    val caption: TextStyle = AppThemeHolder.typography.caption
)
