/*
 * Shows the target ImageView when a Picasso load succeeds and sets it to GONE when the load fails;
 * with a null view both callbacks do nothing.
 */
package app.rss

import android.view.View
import android.widget.ImageView
import com.squareup.picasso.Callback

class ImageLoadCallback(private val imageView: ImageView?) : Callback {
    override fun onSuccess() {
        imageView?.visibility = View.VISIBLE
    }

    override fun onError(e: Exception) {
        try {
            imageView?.visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

}
