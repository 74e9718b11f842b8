/*
 * Applies status and navigation bar colors and icon appearance to a Window, through an insets
 * controller created once from the window and view. When the window is null the controller is null
 * too, so every setter here does nothing. The color setters apply the icon appearance first and
 * then read it back. If dark icons were requested but are not in effect, they use the caller's
 * transformed color instead.
 */
package ui.systembar

import android.os.Build
import android.view.View
import android.view.Window
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

class WindowSystemUiController(private val view: View, private val window: Window?) : SystemUiController {
    private val insetsController: WindowInsetsControllerCompat? = if (window != null) {
        WindowCompat.getInsetsController(window, view)
    } else {
        null
    }

    override fun setStatusBarColor(color: Color, darkIcons: Boolean, transformColorForLightContent: (Color) -> Color) {
        setStatusBarDarkIcons(darkIcons)
        window?.let {
            // Dark icons were requested but are not in effect, so the color is transformed instead
            val colorToUse = if (darkIcons && (insetsController == null || !insetsController.isAppearanceLightStatusBars)) {
                transformColorForLightContent(color)
            } else {
                color
            }
            it.statusBarColor = colorToUse.toArgb()
        }
    }

    override fun setNavigationBarColor(
        color: Color,
        darkIcons: Boolean,
        navigationBarContrastEnforced: Boolean,
        transformColorForLightContent: (Color) -> Color
    ) {
        setNavigationBarDarkIcons(darkIcons)
        setNavigationBarContrastEnforced(navigationBarContrastEnforced)

        window?.let {
            // Same check as for the status bar, but against the navigation bar appearance. With
            // darkIcons false the color is always used unchanged.
            val colorToUse = if (darkIcons && (insetsController == null || !insetsController.isAppearanceLightNavigationBars)) {
                transformColorForLightContent(color)
            } else {
                color
            }
            it.navigationBarColor = colorToUse.toArgb()
        }
    }

    fun setNavigationBarContrastEnforced(enforced: Boolean) {
        // Navigation bar contrast enforcement exists only from Android Q (API 29), so on older
        // versions the requested flag is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window?.let { it.isNavigationBarContrastEnforced = enforced }
        }
    }

    override val isStatusBarDarkIcons: Boolean
        get() = insetsController != null && insetsController.isAppearanceLightStatusBars

    fun setNavigationBarDarkIcons(darkIcons: Boolean) {
        if (insetsController != null) {
            insetsController.isAppearanceLightNavigationBars = darkIcons
        }
    }

    fun setStatusBarDarkIcons(darkIcons: Boolean) {
        if (insetsController != null) {
            insetsController.isAppearanceLightStatusBars = darkIcons
        }
    }
}
