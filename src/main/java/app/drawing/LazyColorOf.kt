package app.drawing

import android.content.Context
import androidx.annotation.ColorRes

/** Context.lazyColor in the form that takes the context as its first argument. */
fun lazyColor(context: Context, @ColorRes colorResId: Int): Lazy<Int> = context.lazyColor(colorResId)
