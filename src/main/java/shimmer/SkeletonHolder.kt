package shimmer

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The placeholder a feed card shows while its task loads: its content pulses (fades out and back
 * in) from start() until stop(), one sweep lasting the set duration.
 */
class SkeletonHolder @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var durationMillis = 1000L
    private var animator: ValueAnimator? = null

    fun setShimmerDurationInMillis(millis: Long) {
        durationMillis = millis
    }

    fun setShimmerDurationInMillis(millis: Int) = setShimmerDurationInMillis(millis.toLong())

    fun start() {
        stop()
        animator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0.4f, 1f).apply {
            duration = durationMillis
            repeatCount = ValueAnimator.INFINITE
            start()
        }
    }

    fun stop() {
        animator?.cancel()
        animator = null
        alpha = 1f
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (animator != null) start()
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        super.onDetachedFromWindow()
    }
}
