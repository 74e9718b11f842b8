/*
 * Loads a font resource for an Activity on first access, through an unsynchronized lazy that may
 * yield null.
 */
package app.drawing

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

fun Activity.getTypefaceLazy(id: Int) = lazyFromOp { loadTypeface(this, id) }

private fun loadTypeface(context: Context, id: Int): Typeface? = ResourcesCompat.getFont(context, id)
