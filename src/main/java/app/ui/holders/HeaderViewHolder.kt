/*
 * Renders a header row by putting a localized string into its TextView, and shows a chevron on the
 * right for the header's collapsed state. bind accepts only String data and throws for anything
 * else. The adapter calls setCollapsed separately, after bind. Both leave the view unchanged when
 * the item view is not a TextView.
 */
package app.ui.holders

import android.view.View
import android.widget.TextView
import com.ralmetia.loans.client.AppResources.R
import app.drawing.getDrawableLazy

/**
 * Header ViewHolder used by [SummaryAdapter] for the headers embedded within its list.
 */
class HeaderViewHolder(view: View) : BaseViewHolder(view) {
    private val chevronUpIcon by getDrawableLazy(R.drawable.sn_icon_chevron_up_small)
    private val chevronDownIcon by getDrawableLazy(R.drawable.sn_icon_chevron_down_small)

    override fun bind(data: Any) {
        when (data) {
            is String -> {
                applyFullWidthLayout()
                if(itemView as? TextView != null) {
                    (itemView as TextView).text = data.localizeText()
                }
            }
            else -> throw IllegalArgumentException("HeaderViewHolder only binds strings")
        }
    }

    /**
     * Shows the down chevron when collapsed and the up chevron when expanded, in the end compound
     * slot with intrinsic bounds.
     */
    fun setCollapsed(collapsed: Boolean) {
        if(itemView as? TextView != null) {
            (itemView as TextView).setCompoundDrawablesWithIntrinsicBounds(null, null, (if (collapsed) chevronDownIcon else chevronUpIcon), null)
        }
    }

}
