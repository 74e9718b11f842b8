package ui.systembar

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance

/**
 * Colours the system bars of a window. Dark icons default to on for light colours; a colour that
 * would leave light icons unreadable goes through transformColorForLightContent.
 */
interface SystemUiController {
    fun setStatusBarColor(
        color: Color,
        darkIcons: Boolean = color.luminance() > 0.5f,
        transformColorForLightContent: (Color) -> Color = scrimColorTransform,
    )

    fun setNavigationBarColor(
        color: Color,
        darkIcons: Boolean = color.luminance() > 0.5f,
        navigationBarContrastEnforced: Boolean = true,
        transformColorForLightContent: (Color) -> Color = scrimColorTransform,
    )

    val isStatusBarDarkIcons: Boolean
}
