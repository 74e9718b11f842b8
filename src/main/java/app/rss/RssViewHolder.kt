/*
 * Fills one feed card from a FeedItem. The title, date and description views are shown only when
 * their text passes hasText, and the image is loaded through PicassoUtils only when the item's url
 * is valid. Holders are recycled, so every branch sets both visibility and content explicitly to
 * keep the previous item's data from showing through.
 */
package app.rss

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.drawing.StringUtils
import app.feed.FeedItem
import app.loan2.PicassoUtils
import com.ralmetia.loans.client.AppResources.R

class RssViewHolder(itemView: View, private val picassoUtils: PicassoUtils) : RecyclerView.ViewHolder(itemView) {
    private fun bindText(view: TextView, text: String?) {
        // Text that fails hasText is cleared as well as hidden, so a recycled view never keeps the
        // earlier item's value.
        if (StringUtils.hasText(text)) {
            view.visibility = View.VISIBLE
            view.text = StringUtils.toDisplayText(text)
        } else {
            view.visibility = View.GONE
            view.text = null
        }
    }


    fun bind(item: FeedItem?, clickHandler: (FeedItem) -> Unit) {
        // A null item hides the whole card, but the click listener from an earlier bind stays
        // attached.
        if (item == null) {
            itemView.visibility = View.GONE
        } else {
            itemView.setOnClickListener { invokeClickHandler(clickHandler, item, it) }
            itemView.visibility = View.VISIBLE
            bindText(itemView.findViewById<View>(R.id.rss_title) as TextView, item.title)
            bindText(itemView.findViewById<View>(R.id.rss_date) as TextView, item.publishDate)
            bindText(itemView.findViewById<View>(R.id.rss_description) as TextView, item.description)
            val imageView = itemView.findViewById<ImageView>(R.id.rss_image_view)
            if (StringUtils.isValidUrl(item.image)) {
                try {
                    // The dark-gray placeholder shows while loading; ImageLoadCallback then makes
                    // the view visible on success or GONE on failure.
                    picassoUtils.loadUrl(item.image).placeholder(R.color.darkgray).into(imageView, ImageLoadCallback(imageView))
                } catch (e: Exception) {
                    e.printStackTrace()
                    imageView.visibility = View.GONE
                }
            } else {
                // A null url cancels the load an earlier item started into this view.
                picassoUtils.loadUrl(null).into(imageView)
                imageView.visibility = View.GONE
            }
        }
    }

    private fun invokeClickHandler(clickHandler: (FeedItem) -> Unit, item: FeedItem, view: View) {
        clickHandler(item)
    }

}
