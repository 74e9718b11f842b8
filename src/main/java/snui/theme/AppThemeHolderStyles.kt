package snui.theme

import androidx.compose.ui.text.TextStyle

/** `AppThemeHolder.get()`: the plain text styles, the same as [AppThemeHolder.current]. */
fun AppThemeHolder.get(): AppThemeHolder.TextStyles = current

/** Link text: the default style in the brand colour. */
fun AppThemeHolder.TextStyles.linkTextStyle(): TextStyle = textStyleDefault.copy(color = ThemeColors.brandColor)

/** The bold text style, as the date display reads it. */
fun AppThemeHolder.TextStyles.getTextStyleBold(): TextStyle = textStyleBold
