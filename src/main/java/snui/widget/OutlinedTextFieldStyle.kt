/*
 * Holds every color and text style the outlined text field reads, with theme-based defaults built
 * in composition. The field takes textStyle, cursor colors, background, placeholder settings and
 * the three border colors from one instance.
 */
package snui.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import snui.theme.ThemeColors
import snui.theme.ThemeTokens

/**
 * The three border colors are picked by focus, read-only and error state, and backgroundColor
 * fills both the outer Row and the text field.
 */
data class OutlinedTextFieldStyle(
    val textColor: Color,
    val textStyle: TextStyle,

    val placeholderColor: Color,
    val placeholderStyle: TextStyle,

    val cursorColor: Color,
    val errorCursorColor: Color,

    val backgroundColor: Color,

    val focusedBoarderColor: Color,
    val unfocusedBoarderColor: Color,
    val errorBoarderColor: Color,
) {
    /**
     * The theme colors and typography are composable reads, so defaults is composable and must be
     * called from composition.
     */
    companion object {
        /**
         * Each border parameter is passed to the property of the matching role, and all three
         * default to transparent, so the outline is invisible unless the caller gives border
         * colors.
         */
        @Composable
        fun defaults(
            textColor: Color = ThemeColors.getOnSurface(),
            textStyle: TextStyle = ThemeTokens.typography.bodyLarge,

            placeholderColor: Color = ThemeColors.getOnSurfaceVariant(),
            placeholderStyle: TextStyle = ThemeTokens.typography.bodyLarge,

            cursorColor: Color = ThemeColors.getOnSurface(),
            errorCursorColor: Color = ThemeColors.getOnSurface(),

            backgroundColor: Color = ThemeColors.getSurfaceLight(),

            focusedBorderColor: Color = Color.Transparent,
            unfocusedBorderColor: Color = Color.Transparent,
            errorBorderColor: Color = Color.Transparent
        ) = OutlinedTextFieldStyle(
            textColor = textColor,
            textStyle = textStyle,

            placeholderColor = placeholderColor,
            placeholderStyle = placeholderStyle,

            cursorColor = cursorColor,
            errorCursorColor = errorCursorColor,

            backgroundColor = backgroundColor,

            focusedBoarderColor = focusedBorderColor,
            unfocusedBoarderColor = unfocusedBorderColor,
            errorBoarderColor = errorBorderColor,
        )
    }
}
