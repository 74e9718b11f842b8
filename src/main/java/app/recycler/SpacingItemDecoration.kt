/*
 * Adds spacing around each item of a RecyclerView laid out by a LinearLayoutManager, choosing the
 * sides from its orientation and giving the first and last adapter positions a full gap on their
 * outer edge.
 */
package app.recycler

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        // The cast throws unless the layout manager is a LinearLayoutManager or a subclass of it.
        val orientation = (parent.layoutManager as LinearLayoutManager).orientation
        val position = parent.getChildAdapterPosition(view)

        // Neighbouring items each take half the gap on their shared side, so with spacing 16 they
        // sit 8 + 8 = 16 apart while the cross-axis sides get the full 16; integer division drops
        // odd remainders, so 15 gives 7 + 7.
        when (orientation) {
            RecyclerView.HORIZONTAL -> {
                outRect.left = spacing / 2
                outRect.right = spacing / 2
                outRect.top = spacing
                outRect.bottom = spacing
            }
            RecyclerView.VERTICAL -> {
                outRect.left = spacing
                outRect.right = spacing
                outRect.top = spacing / 2
                outRect.bottom = spacing / 2
            }
        }

        if (position == 0) {
            when (orientation) {
                RecyclerView.HORIZONTAL -> {
                    outRect.left = spacing
                }
                RecyclerView.VERTICAL -> {
                    outRect.top = spacing
                }
            }
        } else if (position == state.itemCount - 1) {
            when (orientation) {
                RecyclerView.HORIZONTAL -> {
                    outRect.right = spacing
                }
                RecyclerView.VERTICAL -> {
                    outRect.bottom = spacing
                }
            }
        }
    }
}
