/*
 * Fills one contact row with a title, an email, a letter-tile or silhouette avatar, an optional
 * remote photo loaded over that avatar, and a tap handler.
 */
package app.contacts

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import app.binding.ContactLineBinding
import app.contact.LetterTileProvider
import app.loan2.FabHelper
import app.loan2.PicassoUtils
import com.ralmetia.loans.client.AppResources.R
import contacts.Contact

class ContactLineViewHolder(
        private val mainView: View,
        private val picassoUtils: PicassoUtils,
        private val tileProvider: LetterTileProvider,
        private val tileSize: Int)
    : BaseContactViewHolder(mainView) {

  override fun bind(contact: Contact?, onClick: ((Contact) -> Unit)?) {
    val binding = ContactLineBinding.bind(mainView)
    mainView.setOnClickListener(null)

    // A null contact is a placeholder row, so it shows the loading text and gets a tile built from
    // that text with an empty guid.
    val name = contact?.fullName ?: mainView.context.getString(R.string.loading_ellipsis)
    binding.title.text = name
    binding.email.text = contact?.email
    // The silhouette is used only when fullName is an empty string, and the !! throws if that
    // drawable cannot be resolved.
    val image: Drawable = if (name.isNotEmpty()) {
      val bitmap = tileProvider.createLetterTile(name, contact?.contactId?.guid
              ?: "", tileSize, tileSize)
      BitmapDrawable(mainView.context.resources, bitmap)
    } else FabHelper.resolveDrawable(mainView.context, R.drawable.profile_silhouette)!!

    val imageUrl = contact?.profileImgUrl ?: ""
    // The avatar stays as the placeholder while the URL loads; an empty URL or the default
    // silhouette path skips the load.
    if (imageUrl.isNotEmpty()
            && !imageUrl.endsWith("images/profile_sihlouette.png")) {
      picassoUtils.loadUrl(imageUrl).placeholder(image).into(binding.image)
    } else binding.image.setImageDrawable(image)

    // Holders are reused, so the listener is cleared when there is no contact or handler, and a
    // previous contact's tap cannot fire.
    if (onClick != null && contact != null) mainView.setOnClickListener { onClick(contact) } else mainView.setOnClickListener(null)
  }
}
