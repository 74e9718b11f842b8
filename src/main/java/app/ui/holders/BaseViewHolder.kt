package app.ui.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.drawing.DimensionUtils
import app.drawing.StringUtils

/**
 * Base class for the view holder types.
 */
abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * All layouts must implement ways to bind data to it for each type required.
     */
    abstract fun bind(data: Any)

    /**
     * Sets layout params that make the item take the full width of the list and wrap its height.
     */
    open fun applyFullWidthLayout() {
        // Replaces any existing params. A view inflated without a parent has no list params to
        // keep.
        itemView.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Allow us to use [DimensionUtils.dpToPixels] without having to provide a context.
     */
    protected val Float.dpToPixels: Int get() = DimensionUtils.dpToPixels(this, itemView.context.resources)

    /**
     * Allow us to use [DimensionUtils.dpToPixelsFloat] without having to provide a context.
     */
    protected val Float.dpToPixelsFloat: Float get() = DimensionUtils.dpToPixelsFloat(this, itemView.context.resources)

    /**
     * Lets subclasses localize text through this holder's view, without passing one in.
     */
    protected fun String.localizeText(): String = StringUtils.localize(this, itemView)
}
