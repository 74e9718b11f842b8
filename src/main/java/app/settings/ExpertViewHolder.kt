/*
 * Fills one expert row with the name, the location text, an avatar image and a click listener that
 * reports the bound expert. The avatar starts as a letter tile built from the name, or a
 * silhouette drawable when the name is empty. That drawable also serves as Picasso's placeholder
 * while a remote image loads.
 */
package app.settings

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.contact.LetterTileProvider
import app.loan2.FabHelper
import app.loan2.PicassoUtils
import app.model2.Expert
import com.ralmetia.loans.client.AppResources.R

/**
 * View handler for a single Expert
 */
class ExpertViewHolder(private val mainView: View, private val tileProvider: LetterTileProvider, private val tileSize: Int, private val picassoUtils: PicassoUtils) : RecyclerView.ViewHolder(mainView) {

    /**
     * Bind the View to an Expert's values
     */
    fun bind(expert: Expert, clicker: (Expert) -> Unit) {
        mainView.setOnClickListener(null)
        mainView.findViewById<TextView>(R.id.nameView).text = expert.name
        mainView.findViewById<TextView>(R.id.emailView).text = expert.location

        val letterTile: Drawable = if (expert.name.isNotEmpty()) {
            BitmapDrawable(mainView.context.resources, tileProvider.createLetterTile(expert.name, expert.name, tileSize, tileSize))
        } else {
            // The !! throws if the silhouette drawable cannot be resolved, so this resource must
            // exist.
            FabHelper.resolveDrawable(mainView.context, R.drawable.profile_silhouette)!!
        }

        val expertImgUrl = expert.imageUrl

        // Empty or default silhouette images fall back to the letter tile
        if (expertImgUrl.isEmpty() || expertImgUrl.endsWith("images/profile_sihlouette.png")) {
            mainView.findViewById<ImageView>(R.id.imgView).setImageDrawable(letterTile)
        } else {
            picassoUtils.loadUrl(expert.imageUrl)
                .placeholder(letterTile)
                .into(mainView.findViewById<ImageView>(R.id.imgView))
        }

        // The lambda captures the expert from this bind call, so a tap reports that object rather
        // than looking anything up by position when the tap happens.
        mainView.setOnClickListener { clicker(expert) }
    }
}
