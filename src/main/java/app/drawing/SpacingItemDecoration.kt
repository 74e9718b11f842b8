/*
 * Gives RecyclerView items spacing on the sides and bottom, and on top only for the first item.
 */
package app.drawing

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // With spacing 8, item 0 gets 8 on top and 8 below, while item 1 gets 0 on top, so
        // neighbors sit 8 apart, not 16.
        val position = parent.getChildAdapterPosition(view)

        // only the first item gets spacing above it
        if (position == 0) {
            outRect.top = spacing
        }

        outRect.left = spacing
        outRect.right = spacing
        outRect.bottom = spacing
    }
}
