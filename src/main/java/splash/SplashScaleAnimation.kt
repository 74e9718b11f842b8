/*
 * Animates the splash view's shape scale up from zero to the given factors and requests layout on
 * each frame.
 */
package splash

import android.view.animation.Animation
import android.view.animation.Transformation
import com.ralmetia.auth.views.ThemedSplashView

class SplashScaleAnimation(
    private val splashView: ThemedSplashView,
    private val newScaleX: Float,
    private val newScaleY: Float,
) : Animation() {

    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        // Scale grows linearly with interpolated time, so newScaleX 2 at time 0.5 gives 1.
        splashView.shapeScaleX = newScaleX * interpolatedTime
        splashView.shapeScaleY = newScaleY * interpolatedTime
        splashView.requestLayout()
    }
}
