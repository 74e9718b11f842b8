package utils

import android.view.View
import android.view.ViewGroup

/**
 * The space below the view in pixels (its bottom margin), as a list of stacked views keeps between one
 * and the next; setting it lays the view out again and leaves the view's own size as it was.
 */
var View.heightPx: Int
    get() = (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
    set(value) {
        layoutParams = (layoutParams as? ViewGroup.MarginLayoutParams ?: ViewGroup.MarginLayoutParams(
            layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )).also { it.bottomMargin = value }
    }
