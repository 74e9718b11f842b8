package insets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalView

/**
 * A static local recomposes everything below it when the provided value changes. The provided
 * holder is remembered, so it stays the same object.
 */
val LocalInsets = staticCompositionLocalOf { WindowInsetsHolder.Default }

/**
 * Observe the [WindowInsets] for the current window. See [LocalInsets] access the insets.
 *
 * @param consumeWindowInsets Whether the insets dispatched to the host view are consumed.
 * @param windowInsetsAnimationsEnabled If true animations should also be enabled.
 * @param content The content to compose
 */
@Composable
fun ObserveInsets(
    consumeWindowInsets: Boolean = true,
    windowInsetsAnimationsEnabled: Boolean = true,
    content: @Composable () -> Unit
) {
    val view = LocalView.current
    // Remembered so the model survives recomposition and the observer keeps writing into the
    // object that content reads.
    val windowInsets = remember { WindowInsetsSides() }

    // Keyed only on view: a new view stops the old observer and starts a new one. Changing only
    // the two flags does not restart it.
    DisposableEffect(view) {
        // Create an observer for the current view, and start observing
        ViewWindowInsetObserver(view).apply {
            start(
                windowInsets, consumeWindowInsets, windowInsetsAnimationsEnabled
            )
        }.let { observer ->
            // Whenever we leave the composition, stop the observer
            onDispose { observer.stop() }
        }
    }

    // Provide the insets as a composition local.
    CompositionLocalProvider(
        LocalInsets provides windowInsets
    ) {
        // Emit the content
        content()
    }
}
