/*
 * Binds one contact row: the full name as its label, an avatar, and a click listener on the row
 * container. The avatar is a white-tinted person icon when first and last name are both empty or
 * null. Otherwise it is a tile rendered from the names at tileSize pixels, shown directly or used
 * as the placeholder while a remote profile photo loads. Holders are recycled, so bind sets every
 * view on each call, including clearing the listener.
 */
package app.contacts

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.loan2.PicassoUtils
import app.loan2.FabHelper
import com.ralmetia.loans.client.AppResources.R
import contacts.Contact as AbstractContact
import format.util.AvatarIconRenderer

class ContactViewHolder(private val mainView: View,
                        private val tileProvider : AvatarIconRenderer,
                        private val picassoUtils : PicassoUtils,
                        private val tileSize: Int)
    : RecyclerView.ViewHolder(mainView)
{
    private val contactLabel: TextView = mainView.findViewById(R.id.contact_label)
    private val contactImage: ImageView = mainView.findViewById(R.id.contact_image)
    private val container: LinearLayout = mainView.findViewById(R.id.container)

    /**
     * Called with no arguments for empty slots, which leaves the label empty, shows the person
     * icon and removes any listener.
     */
    fun bind(contact: AbstractContact? = null, onClick: ((AbstractContact) -> Unit)? = null) {

        contactLabel.text = contact?.fullName

        val firstName = contact?.firstName ?: ""
        val lastName = contact?.lastName ?: ""
        val drawable: Drawable?

        if (firstName.isEmpty() && lastName.isEmpty()) {
            val context = mainView.context
            drawable = FabHelper.resolveDrawable(context, R.drawable.sn_icon_person)
            drawable?.setTint(FabHelper.resolveColor(context, R.color.sn_color_white))
        } else {
            // Converts 20dp to pixels for the screen density; at density 3.0 this gives 60px,
            // which is passed as the tile's border size.
            val borderSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f,
                mainView.context.resources.displayMetrics)
            val resources = mainView.context.resources
            val bitmap = this.tileProvider.createBitmap(firstName, lastName, tileSize, tileSize, borderSize, R.color.sn_color_accent)
            drawable = BitmapDrawable(resources, bitmap)
        }

        val profileImgUrl = contact?.profileImgUrl ?: ""

        // The silhouette URL is a server-side placeholder, so the local avatar is shown instead
        if (profileImgUrl.isEmpty() || profileImgUrl.contains("images/profile_sihlouette.png")) {
            contactImage.setImageDrawable(drawable)
        } else {
            // The local avatar stays visible until the remote image arrives.
            picassoUtils.loadUrl(profileImgUrl)
                .placeholder(drawable!!)
                .into(contactImage)
        }

        // Clearing the listener when there is no callback or contact stops a recycled row from
        // reporting a contact it no longer shows.
        if (onClick != null && contact != null) {
            container.setOnClickListener { onContactClicked(onClick, contact, it) }
        } else {
            container.setOnClickListener(null)
        }
    }

    /**
     * Forwards the contact captured at bind time, so a click reports the item the row was last
     * bound to.
     */
    private fun onContactClicked(onClick: (AbstractContact) -> Unit, contact: AbstractContact, view: View) {
        onClick(contact)
    }
}
