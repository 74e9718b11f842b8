/*
 * Lets a RecyclerView show a header and an empty state without adding rows for them.
 * getItemOffsets pushes the row at adapter position 0 down by the header's height, and onDraw
 * paints the header into that gap. When the adapter has no items, onDraw paints only the empty
 * view. Neither view is attached to the list, so each is measured and laid out on every pass
 * before it is drawn.
 */
package app.activityfeed.utils

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A feed list's decoration: a header view drawn above the first row (e.g. the company banner),
 * and an empty-state view drawn in the list while it has no rows. Made with
 * builder(list).header(view).emptyView(view).build().
 */
class EmptyStateDecorations private constructor(
    private val header: View?,
    private val emptyView: View?
) : RecyclerView.ItemDecoration() {

    class Builder internal constructor(private val list: RecyclerView) {
        private var header: View? = null
        private var emptyView: View? = null

        fun header(view: View) = apply { header = view }
        fun emptyView(view: View) = apply { emptyView = view }
        fun build() = EmptyStateDecorations(header, emptyView)
    }

    companion object {
        fun builder(list: RecyclerView) = Builder(list)
    }

    /** Lays the view out at the list's width; returns its height. */
    private fun measure(view: View, parent: RecyclerView): Int {
        // This is the width inside the list's padding, e.g. 1080 − 32 − 32 = 1016. It is coerced
        // to 0 while the list has no size yet.
        val width = parent.width - parent.paddingLeft - parent.paddingRight
        view.measure(
            View.MeasureSpec.makeMeasureSpec(width.coerceAtLeast(0), View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // The view is laid out at the origin; the canvas translation in onDraw places it on
        // screen.
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        return view.measuredHeight
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val h = header ?: return
        // Only the row at position 0 gets a top offset, so the header's gap appears once.
        if (parent.getChildAdapterPosition(view) == 0) outRect.top = measure(h, parent)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val count = parent.adapter?.itemCount ?: 0
        if (count == 0) {
            emptyView?.let { empty ->
                measure(empty, parent)
                // save and restore keep the translation from shifting whatever is drawn after the
                // empty view.
                c.save()
                c.translate(parent.paddingLeft.toFloat(), parent.paddingTop.toFloat())
                empty.draw(c)
                c.restore()
            }
            return
        }
        val h = header ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // Once position 0 scrolls out of the visible children, no child matches and the header
            // is not drawn.
            if (parent.getChildAdapterPosition(child) == 0) {
                val height = measure(h, parent)
                c.save()
                // The header is drawn at the row's top minus its height, inside the offset that
                // getItemOffsets reserved.
                c.translate(parent.paddingLeft.toFloat(), (child.top - height).toFloat())
                h.draw(c)
                c.restore()
            }
        }
    }
}
