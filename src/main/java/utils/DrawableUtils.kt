package utils

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources

object DrawableUtils {
    /** The drawable of [res], vector drawables included, in the context's theme. */
    fun resolveDrawable(context: Context, @DrawableRes res: Int): Drawable? =
        AppCompatResources.getDrawable(context, res)
}
