/*
 * Builds the icon-swap animation for a FloatingActionMenu and turns drawable and color resources
 * into usable objects. animateIconToggle shrinks the menu icon and grows it back.
 * FabIconSwitchListener swaps the image when the growth starts, picking the open or closed image
 * from the menu's state at that instant. The other helpers are stateless lookups through the
 * platform resource APIs.
 */
package app.loan2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.animation.OvershootInterpolator
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.drawing.valueOrZero
import com.github.clans.fab.FloatingActionMenu

object FabHelper {
    class FabIconSwitchListener(private val menu: FloatingActionMenu,
                                @DrawableRes private val openIconRes: Int,
                                @DrawableRes private val closedIconRes: Int) : AnimatorListenerAdapter() {
        /**
         * Fires when the scale-in starts, about 50 ms into the set, when the icon is at its
         * smallest, so the image change is barely visible.
         */
        override fun onAnimationStart(animation: Animator) {
            menu.menuIconView.setImageResource(
                    if (menu.isOpened) openIconRes else closedIconRes)
        }
    }

    fun animateIconToggle(menu: FloatingActionMenu,
                          @DrawableRes openIconRes: Int,
                          @DrawableRes closedIconRes: Int) {
        val set = AnimatorSet()

        val scaleOutX = ObjectAnimator.ofFloat(menu.menuIconView, "scaleX", 1.0f, 0.2f)
        val scaleOutY = ObjectAnimator.ofFloat(menu.menuIconView, "scaleY", 1.0f, 0.2f)

        val scaleInX = ObjectAnimator.ofFloat(menu.menuIconView, "scaleX", 0.2f, 1.0f)
        val scaleInY = ObjectAnimator.ofFloat(menu.menuIconView, "scaleY", 0.2f, 1.0f)

        scaleOutX.duration = 50
        scaleOutY.duration = 50

        scaleInX.duration = 150
        scaleInY.duration = 150

        scaleInX.addListener(FabIconSwitchListener(menu, openIconRes, closedIconRes))

        set.play(scaleOutX).with(scaleOutY)
        // Scale-in starts only after scale-out ends: 50 ms down from full size to 0.2, then 150 ms
        // back up to 1.0. The overshoot interpolator is applied to every child, so the icon passes
        // 1.0 before settling.
        set.play(scaleInX).with(scaleInY).after(scaleOutX)
        set.interpolator = OvershootInterpolator(2f)

        // The set is handed to the menu; nothing in this method starts it.
        menu.iconToggleAnimatorSet = set
    }

    /**
     * A null receiver yields an empty BitmapDrawable, and an existing BitmapDrawable is returned
     * unchanged, with newSize ignored.
     */
    fun Drawable?.toBitmapDrawable(resources: Resources, newSize: Int? = null): BitmapDrawable {
        if (this == null) {
            return BitmapDrawable()
        }
        if (this is BitmapDrawable) {
            return this
        }
        // Each side is at least 1 pixel, because createBitmap rejects sizes below 1. The setBounds
        // call below also changes the receiver's own bounds.
        val bitmap = Bitmap.createBitmap(this.intrinsicWidth.valueOrZero().coerceAtLeast(1),
                this.intrinsicHeight.valueOrZero().coerceAtLeast(1),
                Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        this.setBounds(0, 0, canvas.width, canvas.height)
        this.draw(canvas)

        // newSize always gives a square: a 48x24 drawable with newSize 32 becomes 32x32,
        // stretched.
        return newSize?.let {
            val scaledBitmap = Bitmap.createScaledBitmap(bitmap, it, it, true)
            BitmapDrawable(resources, scaledBitmap)
        } ?: BitmapDrawable(resources, bitmap)
    }

    @ColorInt
    fun resolveColor(context: Context, @ColorRes colorRes: Int): Int {
        return resolveColorFromResources(context.resources, colorRes)
    }

    @ColorInt
    fun resolveColorFromResources(resources: Resources, @ColorRes colorRes: Int): Int {
        return ResourcesCompat.getColor(resources, colorRes, null)
    }

    fun resolveDrawable(context: Context, @DrawableRes drawableRes: Int): Drawable? {
        return ContextCompat.getDrawable(context, drawableRes)
    }
}
