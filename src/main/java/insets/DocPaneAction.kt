/*
 * Relays the platform's inset animations into a WindowInsetsSides. Each callback maps the
 * animation's type mask onto the matching AnimatedInsetsImpl entries. onPrepare raises each
 * matched side's running count, onProgress writes the current insets and the interpolated
 * fraction, and onEnd lowers the count, clearing the animated bounds once it reaches zero.
 * DISPATCH_MODE_STOP keeps the animation from being dispatched to child views.
 */
package insets

import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat

/**
 * The window insets animation callback that [ViewWindowInsetObserver] installs: while an inset
 * animation runs, it writes the animated insets and progress of each animating type into
 * [windowInsets].
 */
class DocPaneAction(private val windowInsets: WindowInsetsSides) :
    WindowInsetsAnimationCompat.Callback(DISPATCH_MODE_STOP) {

    /**
     * A mask that covers several types, such as ime plus navigationBars, yields one pair for each
     * of them.
     */
    private fun sides(typeMask: Int): List<Pair<AnimatedInsetsImpl, Int>> =
        listOf(
            windowInsets.statusBars() to WindowInsetsCompat.Type.statusBars(),
            windowInsets.navigationBars() to WindowInsetsCompat.Type.navigationBars(),
            windowInsets.systemGestures() to WindowInsetsCompat.Type.systemGestures(),
            windowInsets.ime() to WindowInsetsCompat.Type.ime(),
            windowInsets.displayCutout() to WindowInsetsCompat.Type.displayCutout()
        ).filter { (_, type) -> typeMask and type != 0 }

    override fun onPrepare(animation: WindowInsetsAnimationCompat) {
        sides(animation.typeMask).forEach { (side, _) -> side.onAnimationStart() }
    }

    override fun onProgress(
        insets: WindowInsetsCompat,
        runningAnimations: MutableList<WindowInsetsAnimationCompat>
    ): WindowInsetsCompat {
        // Several animations can run at once. Each one writes only the sides its own mask selects.
        runningAnimations.forEach { animation ->
            sides(animation.typeMask).forEach { (side, type) ->
                side.onAnimationProgress(insets.getInsets(type), animation.interpolatedFraction)
            }
        }
        // The insets are returned unchanged, so they are not consumed.
        return insets
    }

    override fun onEnd(animation: WindowInsetsAnimationCompat) {
        sides(animation.typeMask).forEach { (side, _) -> side.onAnimationEnd() }
    }
}
