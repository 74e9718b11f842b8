/*
 * Keeps a WindowInsetsSides in step with the insets of one view. start installs three hooks on the
 * view: an apply-insets listener, an attach listener, and either a DocPaneAction animation
 * callback or no callback. stop removes all three. On each insets pass, dispatchInsets writes the
 * bounds and visibility of status bars, navigation bars, system gestures, IME and display cutout.
 * Calls to start and stop must alternate, and the observing flag enforces this.
 */
package insets

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsCompat.Type

class ViewWindowInsetObserver(private val view: View) {
    /**
     * A single instance is kept so that stop can remove the same listener that start added.
     */
    private val attachListener = AttachStateListener()

    /**
     * Set only at the end of start, once every hook is in place.
     */
    private var observing = false


    fun start(
        windowInsets: WindowInsetsSides,
        consumeWindowInsets: Boolean,
        /** If true animations should also be enabled. */
        windowInsetsAnimationsEnabled: Boolean
    ) {
        // A repeated start fails with IllegalArgumentException instead of replacing the hooks.
        require(!observing) {
            "start() called, but this ViewWindowInsetObserver is already observing"
        }

        // The value this listener returns is what the view's children receive.
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, wic ->
            // Dispatch the insets
            dispatchInsets(windowInsets, consumeWindowInsets, v, wic)
        }
        view.addOnAttachStateChangeListener(attachListener)

        // Install the animation callback only when animations are enabled, otherwise clear it.
        when  {
            windowInsetsAnimationsEnabled -> {
                ViewCompat.setWindowInsetsAnimationCallback(view, DocPaneAction(windowInsets))
            }
            else -> {
                ViewCompat.setWindowInsetsAnimationCallback(
                    view, null
                )
            }
        }

        // If the view is already attached, request a new inset pass now
        if (view.isAttachedToWindow) {
            // A view that is already attached gets no attach callback, so the pass is requested
            // here.
            view.requestApplyInsets()
        }

        observing = true
    }

    fun stop() {
        // Calling stop without a matching start fails with IllegalArgumentException.
        require(observing) {
            "stop() called, but this ViewWindowInsetObserver is not currently observing"
        }

        // Removing all three hooks lets a later start on this view begin from a bare state.
        view.removeOnAttachStateChangeListener(attachListener)
        ViewCompat.setOnApplyWindowInsetsListener(view, null)
        ViewCompat.setWindowInsetsAnimationCallback(view, null)

        observing = false
    }

    /**
     * Whenever an inset pass is dispatched, we calculate each type of insets and pass on the
     * result to the receiver (if applicable)
     */
    private fun dispatchInsets(
        windowInsets: WindowInsetsSides,
        consumeWindowInsets: Boolean,
        view: View,
        wic: WindowInsetsCompat
    ): WindowInsetsCompat {
        // Every type follows the same two steps: update its bounds from this pass's insets, then
        // copy its visibility.
        with(windowInsets) {
            with(statusBars()) {
                update(bounds, wic.getInsets(Type.statusBars()))
                isVisible = wic.isVisible(Type.statusBars())
            }
            with(navigationBars()) {
                update(
                    bounds,
                    wic.getInsets(Type.navigationBars())
                )
                isVisible = wic.isVisible(Type.navigationBars())
            }
            with(systemGestures()) {
                update(
                    bounds,
                    wic.getInsets(Type.systemGestures())
                )
                isVisible = wic.isVisible(Type.systemGestures())
            }

            with(ime()) {
                update(
                    bounds,
                    wic.getInsets(Type.ime())
                )
                isVisible = wic.isVisible(Type.ime())
            }

            with(displayCutout()) {
                update(
                    bounds,
                    wic.getInsets(Type.displayCutout())
                )
                isVisible = wic.isVisible(Type.displayCutout())
            }

        }


        // With ObserveInsets' default of true, child views receive CONSUMED instead of the real
        // insets.
        return when {
            consumeWindowInsets -> WindowInsetsCompat.CONSUMED
            else -> wic
        }

    }

    /**
     * Detaching needs no action, because the insets listener stays installed until stop.
     */
    private class AttachStateListener : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            v.requestApplyInsets()
        }

        override fun onViewDetachedFromWindow(v: View) {
        }
    }
}
