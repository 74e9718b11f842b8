/*
 * Both lookups go through ContextCompat, which picks the platform call suited to the device's API
 * level.
 */
package ui

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/** Looks up resources in the context's theme. */
object ResourceHelper {
    fun resolveDrawable(context: Context, @DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(context, id)

    /**
     * The result is a packed ARGB int.
     */
    fun resolveColor(context: Context, @ColorRes id: Int): Int = ContextCompat.getColor(context, id)
}
