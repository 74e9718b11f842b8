/*
 * Draws section headers in a RecyclerView's item gaps, using StickyHeaderCallbacks to choose which
 * positions get one and what it says. getItemOffsets reserves headerHeight pixels above each
 * header row. onDraw paints one reused header view into that space beneath the items, changing
 * only its text.
 */
package app.loans.ui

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

class StickyHeaderDecoration(
    context: Context?,
    private val headerCallbacks: StickyHeaderCallbacks,
    private val backgroundColor: Int?
) : RecyclerView.ItemDecoration() {

    /**
     * Is null without a context, and then header rows get no extra space.
     */
    private val headerHeight = context?.resources?.getDimensionPixelOffset(R.dimen.element_height_normal)

    private fun drawHeader(c: Canvas, child: View, headerView: View) {
        c.save()
        // Moves the canvas so the header's bottom meets the child's top. A child at top 300 with a
        // 48-pixel header is painted from 252 to 300.
        c.translate(0F, child.top.toFloat() - headerView.height.toFloat())
        headerView.draw(c)
        c.restore()
    }

    private fun layoutHeader(headerView: View, parent: ViewGroup) {
        // Uses the parent width exactly and leaves the height open, so the layout params decide
        // the height once padding is subtracted.
        val widthSpec = MeasureSpec.makeMeasureSpec(parent.width, MeasureSpec.EXACTLY)
        val heightSpec = MeasureSpec.makeMeasureSpec(parent.height, MeasureSpec.UNSPECIFIED)

        val childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, parent.paddingStart + parent.paddingEnd, headerView.layoutParams.width)
        val childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, parent.paddingTop + parent.paddingBottom, headerView.layoutParams.height)

        headerView.measure(childWidthSpec, childHeightSpec)
        headerView.layout(0, 0, headerView.measuredWidth, headerView.measuredHeight)
    }

    private var headerView: View? = null
    private var headerTextView: TextView? = null

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Views with no adapter position, which is -1, get no offset.
        parent.getChildAdapterPosition(view).takeIf {
            it >= 0
        }?.let {
            if (headerCallbacks.isHeader(it)) {
                val headerHeight = headerHeight ?: 0
                outRect.top = headerHeight
            }
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        // Inflated, coloured and measured only once, against the parent width at the first draw.
        // backgroundColor is passed as a resource id.
        if (headerView == null) {
            val layoutInflater = LayoutInflater.from(parent.context)
            val headerBinding = StickyHeaderBinding.inflate(layoutInflater, parent, false)
            val headerRoot = headerBinding.root
            backgroundColor?.let {
                headerRoot.setBackgroundResource(it)
            }
            layoutHeader(headerRoot, parent)
            headerView = headerRoot
            headerTextView = headerBinding.headerText
        }
        // Because this starts empty, the first visible child with a non-empty label always gets a
        // header, even mid-section.
        var previousHeader = ""
        parent.children.forEach { child ->
            val position = parent.getChildAdapterPosition(child)
            val header = if (position >= 0) headerCallbacks.getHeaderText(position) ?: "" else ""
            headerTextView?.text = header
            // Draws when the label differs from the last one drawn, or at a section start even if
            // the label repeats.
            if (previousHeader != header || (position >= 0 && headerCallbacks.isHeader(position))) {
                headerView?.let {
                    drawHeader(c, child, it)
                }
                previousHeader = header
            }
        }

    }

}
