/*
 * Turns color resource IDs into ARGB ints through ResourcesCompat with a null theme, so no theme
 * is applied during resolution. Every lazyColor overload hands the same lookup to lazyFromOp and
 * returns a Lazy<Int>, so a color property can be declared with by. The view holder overload reads
 * resources from its itemView.
 */
package app.drawing

import android.content.Context
import android.content.res.Resources
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.ralmetia.core.controllers.SNFragment

private fun loadColor(resources: Resources, colorResId: Int): Int = ResourcesCompat.getColor(resources, colorResId, null)

fun getColorValue(resources: Resources, colorResId: Int) = loadColor(resources, colorResId)

fun Context.lazyColor(@ColorRes colorResId: Int): Lazy<Int> =
        lazyFromOp { getColorValue(resources, colorResId) }

fun View.lazyColor(@ColorRes colorResId: Int): Lazy<Int> =
        lazyFromOp { getColorValue(resources, colorResId) }

fun RecyclerView.ViewHolder.lazyColor(@ColorRes colorResId: Int): Lazy<Int> =
        lazyFromOp { getColorValue(itemView.resources, colorResId) }

fun SNFragment.lazyColor(@ColorRes colorResId: Int): Lazy<Int> =
        lazyFromOp { getColorValue(resources, colorResId) }
