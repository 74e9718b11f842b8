/*
 * Fills one contact row: the name views, a subheading picked by contact subtype, an avatar, a
 * pending-invite badge and the click listener. The same holder can be bound again with another
 * contact, so every call sets each view again, including clearing the listener and hiding parts
 * that do not apply. The avatar is always a local drawable, either a silhouette or an initials
 * bitmap, and it also serves as the placeholder while a remote profile image loads.
 */
package app.contacts

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.drawing.hide
import app.drawing.show
import app.loan2.FabHelper
import app.loan2.PicassoUtils
import com.ralmetia.loans.client.AppResources.R
import contacts.Contact
import contacts.Contact.AppUserContact
import contacts.Contact.LoContact
import contacts.Contact.PartnerContact
import contacts.Contact.ProspectContact
import format.util.AvatarIconRenderer

class ContactViewHolder2(
    mainView: View,
    private val picassoUtils: PicassoUtils,
    private val tileProvider: AvatarIconRenderer,
    private val tileSize: Int,
    private val isLargeTextEnabled: Boolean
) : BaseContactViewHolder(mainView) {
    private val rootView: View = mainView
    /**
     * Views are looked up once, when the holder is built, and reused on every bind.
     */
    private val firstNameView: TextView = mainView.findViewById(R.id.firstNameView)
    private val lastNameView: TextView = mainView.findViewById(R.id.lastNameView)
    private val subheadingView: TextView = mainView.findViewById(R.id.subheadingView)
    private val invitationStatusView: LinearLayout =
        mainView.findViewById(R.id.invitation_status)
    private val pendingTextView: TextView = mainView.findViewById(R.id.pending_text)
    private val imageView: ImageView = mainView.findViewById(R.id.imgView)

    override fun bind(
        contact: Contact?,
        onClick: ((Contact) -> Unit)?
    ) {
        // Drops any listener left from an earlier contact before the views are filled.
        rootView.setOnClickListener(null)

        val firstName = contact?.firstName ?: ""
        val lastName = contact?.lastName ?: ""
        val context = rootView.context

        // Semi-bold when there is no last name, so the first line stands alone as the heading.
        firstNameView.typeface = ResourcesCompat.getFont(
            context,
            if (lastName.isEmpty()) R.font.barlow_semi_bold else R.font.barlow_regular
        )
        // Falls back to email and then phone for display only; firstName above stays empty in that
        // case, which affects the avatar choice.
        firstNameView.text = contact?.firstName ?: contact?.email ?: contact?.preferredPhone ?: ""

        lastNameView.typeface = ResourcesCompat.getFont(rootView.context, R.font.barlow_semi_bold)
        lastNameView.text = lastName

        subheadingView.typeface = ResourcesCompat.getFont(rootView.context, R.font.barlow_light)
        subheadingView.text = when (contact) {
            is LoContact -> contact.effectiveCompanyName
            is AppUserContact -> ContactLoanStatus.loanStatus(contact)
            is ProspectContact -> "Added: ${contact.createdAt}"
            else -> ""
        }

        // Hides the line when the subheading is empty, as in the else branch, so it takes no
        // space.
        subheadingView.visibility =
            if (subheadingView.text == "") View.GONE else View.VISIBLE

        // A contact known only by email or phone has both names empty and so gets the silhouette.
        val drawable: Drawable? = if (firstName.isEmpty() && lastName.isEmpty()) {
            FabHelper.resolveDrawable(context, R.drawable.profile_silhouette)
        } else {
            // 15dp converted to pixels for the current screen density.
            val dip = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 15f,
                context.resources.displayMetrics
            )
            val resources = context.resources
            val initialsBitmap = tileProvider.createBitmap(
                firstName, lastName, tileSize, tileSize, dip,
                R.color.sn_color_accent
            )
            BitmapDrawable(resources, initialsBitmap)
        }

        val profileImgUrl = contact?.profileImgUrl ?: ""
        // A URL ending in the server's silhouette image is skipped, so the local drawable is used
        // instead.
        if (profileImgUrl.isNotEmpty() && !profileImgUrl.endsWith("images/profile_sihlouette.png")) {
            picassoUtils.loadUrl(profileImgUrl).placeholder(drawable!!).into(imageView)
        } else {
            imageView.setImageDrawable(drawable)
        }

        if (contact is PartnerContact && contact.invitePending) {
            invitationStatusView.show()
            // With large text enabled the badge stays but its pending text is hidden.
            if (isLargeTextEnabled) {
                pendingTextView.hide()
            }
        } else {
            invitationStatusView.hide()
        }

        // Needs both a callback and a contact, since a null contact has nothing to pass to
        // onClick.
        if (onClick != null && contact != null) {
            rootView.setOnClickListener { view -> onItemClick(onClick, contact, view) }
        } else {
            rootView.setOnClickListener(null)
        }
    }

    /**
     * Forwards only the contact; the clicked view is ignored.
     */
    private fun onItemClick(
        onClick: (Contact) -> Unit,
        contact: Contact,
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE") view: View
    ) {
        onClick(contact)
    }
}
