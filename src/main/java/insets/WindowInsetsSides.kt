package insets

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.graphics.Insets

/**
 * Insets whose sides are Compose state, so readers recompose when an inset pass writes them.
 */
class MutableInsetsValues : InsetsValues {
    private var leftPx by mutableIntStateOf(0)
    private var topPx by mutableIntStateOf(0)
    private var rightPx by mutableIntStateOf(0)
    private var bottomPx by mutableIntStateOf(0)

    override fun getLeft(): Int = leftPx
    override fun getTop(): Int = topPx
    override fun getRight(): Int = rightPx
    override fun getBottom(): Int = bottomPx

    fun set(insets: Insets) {
        leftPx = insets.left
        topPx = insets.top
        rightPx = insets.right
        bottomPx = insets.bottom
    }
}

/**
 * One type of insets: [bounds] are the insets of the last inset pass, [animatedBounds] those of the
 * running animation. Until an inset pass arrives everything is zero and not visible.
 */
class AnimatedInsetsImpl : WindowInsetsHolder.AnimatedInsets {
    val bounds = MutableInsetsValues()
    val animatedBounds = MutableInsetsValues()
    internal var visible by mutableStateOf(false)
    private var runningAnimations by mutableIntStateOf(0)
    private var animationFraction by mutableFloatStateOf(0f)

    override fun getAnimated(): InsetsValues = animatedBounds
    override fun getCurrent(): InsetsValues = bounds
    override fun isAnimating(): Boolean = runningAnimations > 0
    override fun getFraction(): Float = animationFraction
    override fun isVisible(): Boolean = visible

    internal fun onAnimationStart() {
        runningAnimations++
    }

    internal fun onAnimationProgress(insets: Insets, fraction: Float) {
        animatedBounds.set(insets)
        animationFraction = fraction
    }

    internal fun onAnimationEnd() {
        runningAnimations--
        if (runningAnimations == 0) {
            // The animation is over: its insets are dropped until the next one starts.
            animatedBounds.set(Insets.NONE)
            animationFraction = 0f
        }
    }
}

/** Whether these insets are visible, written by each inset pass. */
var AnimatedInsetsImpl.isVisible: Boolean
    get() = visible
    set(value) {
        visible = value
    }

/**
 * The insets model of a window that [ViewWindowInsetObserver] writes into: one [AnimatedInsetsImpl]
 * per type of insets.
 */
class WindowInsetsSides : WindowInsetsHolder {
    private val statusBars = AnimatedInsetsImpl()
    private val navigationBars = AnimatedInsetsImpl()
    private val systemGestures = AnimatedInsetsImpl()
    private val ime = AnimatedInsetsImpl()
    private val displayCutout = AnimatedInsetsImpl()

    override fun statusBars(): AnimatedInsetsImpl = statusBars
    override fun navigationBars(): AnimatedInsetsImpl = navigationBars
    override fun systemGestures(): AnimatedInsetsImpl = systemGestures
    override fun ime(): AnimatedInsetsImpl = ime
    override fun displayCutout(): AnimatedInsetsImpl = displayCutout

    /** Writes the platform's [insets] into [target]. */
    fun update(target: MutableInsetsValues, insets: Insets) = target.set(insets)
}

/** The holder outside any ObserveInsets: no insets on any side, nothing visible or animating. */
class WindowInsetsHolderImpl : WindowInsetsHolder {
    override fun statusBars(): WindowInsetsHolder.AnimatedInsets = WindowInsetsHolder.AnimatedInsets.Default
    override fun navigationBars(): WindowInsetsHolder.AnimatedInsets = WindowInsetsHolder.AnimatedInsets.Default
    override fun systemGestures(): WindowInsetsHolder.AnimatedInsets = WindowInsetsHolder.AnimatedInsets.Default
    override fun ime(): WindowInsetsHolder.AnimatedInsets = WindowInsetsHolder.AnimatedInsets.Default
    override fun displayCutout(): WindowInsetsHolder.AnimatedInsets = WindowInsetsHolder.AnimatedInsets.Default
}

/**
 * Several types of insets as one: each side is the largest of the types' sides; it is animating or
 * visible when any of them is, and its fraction is the largest of theirs.
 */
class CombinedAnimatedInsets(private vararg val types: WindowInsetsHolder.AnimatedInsets) :
    WindowInsetsHolder.AnimatedInsets {
    private val current = MaxInsets { it.getCurrent() }
    private val animated = MaxInsets { it.getAnimated() }

    override fun getAnimated(): InsetsValues = animated
    override fun getCurrent(): InsetsValues = current
    override fun isAnimating(): Boolean = types.any { it.isAnimating() }
    override fun getFraction(): Float = types.maxOfOrNull { it.getFraction() } ?: 0f
    override fun isVisible(): Boolean = types.any { it.isVisible() }

    private inner class MaxInsets(
        private val of: (WindowInsetsHolder.AnimatedInsets) -> InsetsValues
    ) : InsetsValues {
        override fun getLeft(): Int = types.maxOfOrNull { of(it).left } ?: 0
        override fun getTop(): Int = types.maxOfOrNull { of(it).top } ?: 0
        override fun getRight(): Int = types.maxOfOrNull { of(it).right } ?: 0
        override fun getBottom(): Int = types.maxOfOrNull { of(it).bottom } ?: 0
    }
}
