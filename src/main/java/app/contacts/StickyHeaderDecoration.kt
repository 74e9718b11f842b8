/*
 * Draws section headers for a RecyclerView. getItemOffsets reserves headerOffset pixels above each
 * item that starts a section, and onDrawOver paints a header into that space. One header view is
 * inflated and laid out on the first draw, then reused for every header by changing its label and
 * drawing it at a different canvas offset. The view is never attached to the hierarchy, so it is
 * measured and laid out by hand before draw can paint anything.
 */
package app.contacts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.binding.StickyHeaderBinding
import com.ralmetia.loans.client.AppResources.R

class StickyHeaderDecoration(context: Context?, private val headerCallbacks: StickyHeaderCallbacks) : RecyclerView.ItemDecoration() {

    /**
     * Null when no context is given, in which case getItemOffsets reserves no space.
     */
    private val headerOffset: Int? = context?.resources?.getDimensionPixelOffset(R.dimen.element_height_normal)
    private var headerView: View? = null
    private var headerLabel: TextView? = null

    private fun drawHeader(canvas: Canvas, view: View, header: View) {
        canvas.save()
        // Places the header's bottom edge on the child's top; a child at top 300 with a 120px
        // header draws from 180 to 300.
        canvas.translate(0f, view.top.toFloat() - header.height)
        header.draw(canvas)
        canvas.restore()
    }

    private fun layoutHeader(view: View, group: ViewGroup) {
        // Width follows the list's exact width less its horizontal padding when the header's
        // params ask to match it, and height is unconstrained so the header measures to its
        // content.
        val widthSpec = MeasureSpec.makeMeasureSpec(group.width, MeasureSpec.EXACTLY)
        val heightSpec = MeasureSpec.makeMeasureSpec(group.height, MeasureSpec.UNSPECIFIED)
        val childWidth = ViewGroup.getChildMeasureSpec(widthSpec,
            group.paddingStart + group.paddingEnd, view.layoutParams.width)
        val childHeight = ViewGroup.getChildMeasureSpec(heightSpec,
            group.paddingTop + group.paddingBottom, view.layoutParams.height)
        view.measure(childWidth, childHeight)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }

    override
    fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // A child being removed has no adapter position (-1), so it gets no offset.
        val adapterPosition = parent.getChildAdapterPosition(view)
        if (adapterPosition >= 0 && headerCallbacks.isHeader(adapterPosition))
            outRect.top = headerOffset ?: 0
    }

    override
    fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        // Inflated once and reused; the parent must already have a width, since layoutHeader
        // measures against it.
        if (headerView == null) {
            val binding = StickyHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val serverView = binding.root
            layoutHeader(serverView, parent)
            headerView = binding.root
            headerLabel = binding.headerText
        }
        // A header is drawn above a child when its text changes or the child starts a section
        var prevHeader: String? = ""
        parent.children.forEach { view ->
            val adapterPosition = parent.getChildAdapterPosition(view)
            val header = if (adapterPosition >= 0) headerCallbacks.getHeaderText(adapterPosition) else ""
            // The label is set before the check, so a header drawn for this child shows this
            // child's own text.
            headerLabel?.text = header
            if (prevHeader != header || (adapterPosition >= 0 && headerCallbacks.isHeader(adapterPosition))) {
                headerView?.let { drawHeader(c, view, it) }
                prevHeader = header
            }
        }
    }
}
