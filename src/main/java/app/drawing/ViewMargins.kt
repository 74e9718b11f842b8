package app.drawing

import android.view.View
import android.view.ViewGroup

/* A view's margins as pixel properties. A view with no margin params yet gets wrap-content
 * MarginLayoutParams, so a margin set before the view is added to its parent is kept. */

private fun View.updateMargins(block: ViewGroup.MarginLayoutParams.() -> Unit) {
    layoutParams = (layoutParams as? ViewGroup.MarginLayoutParams
        ?: ViewGroup.MarginLayoutParams(
            layoutParams ?: ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )).apply(block)
}

private val View.margins: ViewGroup.MarginLayoutParams?
    get() = layoutParams as? ViewGroup.MarginLayoutParams

var View.startMargin: Int
    get() = margins?.marginStart ?: 0
    set(value) = updateMargins { marginStart = value }

var View.endMargin: Int
    get() = margins?.marginEnd ?: 0
    set(value) = updateMargins { marginEnd = value }

var View.topMargin: Int
    get() = margins?.topMargin ?: 0
    set(value) = updateMargins { topMargin = value }

var View.bottomMargin: Int
    get() = margins?.bottomMargin ?: 0
    set(value) = updateMargins { bottomMargin = value }

/** Top and bottom together; reads back the top margin. */
var View.verticalMargin: Int
    get() = topMargin
    set(value) = updateMargins {
        topMargin = value
        bottomMargin = value
    }
