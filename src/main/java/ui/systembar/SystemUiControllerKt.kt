package ui.systembar

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.Window
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.window.DialogWindowProvider

/**
 * Remembers a [SystemUiController] for the current available window. If no [window] is provided, the
 * window will be retrieved via [rememberComposeWindow].
 */
@Composable
fun rememberSystemUiController(
    window: Window? = rememberComposeWindow(),
): SystemUiController {
    val view = LocalView.current

    // A new controller is built only when view or window changes; otherwise the same instance
    // survives recomposition.
    return remember(view, window) { WindowSystemUiController(view, window) }
}

/**
 * Black at 30% alpha.
 */
val scrimColor = Color(0.0f, 0.0f, 0.0f, 0.3f)
/**
 * Example: over white this gives about 0.7 in each channel (0 * 0.3 + 1 * 0.7), a mid grey.
 */
val scrimColorTransform = { color: Color -> scrimColor.compositeOver(color) }

/**
 * Walks the [ContextWrapper] chain of [context] to find the [Window] of the hosting [Activity].
 */
private fun findWindow(context: Context): Window? {
    var innerContext = context
    // Stops with null at the first context that is neither an Activity nor a ContextWrapper.
    while (innerContext !is Activity) {
        if (innerContext is ContextWrapper) {
            innerContext = innerContext.baseContext
            continue
        }

        return null
    }
    return innerContext.window
}

/**
 * Attempts to find the Window instance that contains the current composed hierarchy,
 * preferring the window of a [DialogWindowProvider] parent.
 */
@Composable
private fun rememberComposeWindow(): Window? {
    // A dialog has its own window, so it is checked before the activity window reached through the
    // context.
    val dialogWindow = (LocalView.current.parent as? DialogWindowProvider)?.window
    if (dialogWindow != null) {
        return dialogWindow
    }

    val context = LocalView.current.context
    return findWindow(context)
}
