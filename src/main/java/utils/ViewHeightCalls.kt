package utils

import android.view.View
import android.view.ViewGroup

/** The view's layout height in pixels; setting it lays the view out again. */
var View.heightPx: Int
    get() = layoutParams?.height ?: height
    set(value) {
        layoutParams = (layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, value))
            .also { it.height = value }
    }
