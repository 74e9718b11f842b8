/*
 * Shows label-value pairs as plain TextViews and passes the value of a tapped row to callback.
 * onCreateViewHolder builds and styles each TextView in code from the private style fields.
 * onBindViewHolder only sets the label and the click handler.
 */
package app.drawing

import android.content.Context
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.ralmetia.loans.client.AppResources.R

class OptionsAdapter<T>(
        private val context: Context,
        private val items: List<kotlin.Pair<String, T>>,
        private val callback: (T) -> Unit
) : RecyclerView.Adapter<ItemViewHolder>() {

    private var textSize: Float = 16F
    /**
     * Paddings are converted from dp to whole pixels once, when the adapter is created.
     */
    private var verticalPadding: Int = 16F.dpToPx(context.resources)
    private var horizontalPadding: Int = 32F.dpToPx(context.resources)
    private var fontResId: Int = R.font.barlow_regular
    private var colorResId: Int = R.color.black
    private var selectable: Boolean = true

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        (holder.itemView as? TextView)?.run {
            text = item.first
            // Set on every bind, so a recycled holder reports the value of the item it now shows.
            setOnClickListener {
                callback(item.second)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.count()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val item = TextView(context)
        item.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        item.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        // TextView reads this size in scaled pixels, so 16 follows the user's font scale.
        item.textSize = textSize
        item.setTextColor(ResourcesCompat.getColor(item.resources, colorResId, null))

        item.typeface = ResourcesCompat.getFont(item.context, fontResId)

        if (selectable) {
            val outValue = TypedValue()
            item.context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
            item.setBackgroundResource(outValue.resourceId)
        }

        return ItemViewHolder(item)
    }
}
