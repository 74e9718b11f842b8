/*
 * Fills one contact row, or clears it when bind is called with no arguments. The first-name line
 * falls back to email, then to preferred phone. The subheading shows the partner company name, and
 * the avatar gets the image URL plus the first and last name pair.
 */
package app.loans.ui

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import contacts.Contact as AbstractContact
import com.ralmetia.loans.client.AppResources.R
import com.ralmetia.snui.widget.SNUIAvatar

/**
 * ViewHolder that displays a single contact line
 */

class ContactViewHolder(private val context: Context?,
                        private val mainView: View) : RecyclerView.ViewHolder(mainView) {


    private val firstNameView : TextView = mainView.findViewById(R.id.firstNameView)
    private val lastNameView : TextView = mainView.findViewById(R.id.lastNameView)
    private val subheadingView : TextView = mainView.findViewById(R.id.subheadingView)
    private val containerView : ConstraintLayout = mainView.findViewById(R.id.snui_contact_line_container)
    private val avatarView : SNUIAvatar = mainView.findViewById(R.id.imgView)
    private val chevronView : ImageView = mainView.findViewById(R.id.chevron)

    fun bind(contact : AbstractContact? = null, onClick : ((contact : AbstractContact) -> Unit)? = null) {
        // Uses regular weight only when a last name is present, so a lone first name, email or
        // phone shows in semi-bold.
        firstNameView.typeface = ResourcesCompat.getFont(mainView.context, if (!contact?.lastName.isNullOrEmpty()) R.font.barlow_regular else R.font.barlow_semi_bold)
        firstNameView.text = contact?.firstName ?: contact?.email ?: contact?.preferredPhone ?: ""

        lastNameView.typeface = ResourcesCompat.getFont(mainView.context, R.font.barlow_semi_bold)
        lastNameView.text = contact?.lastName ?: ""

        subheadingView.apply {
            if (contact == null) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                // Any non-null contact must be a PartnerContact, because the cast throws
                // ClassCastException for any other kind.
                val string = (contact as AbstractContact.PartnerContact).companyName
                text = string ?: ""
                typeface = ResourcesCompat.getFont(this.context, R.font.barlow_light)
            }
        }

        val firstNameExists = !contact?.firstName.isNullOrBlank()
        val lastNameExists = !contact?.lastName.isNullOrBlank()
        // With neither name non-blank, the avatar is left as it was. A last name of " " gets the
        // regular font above but counts as missing here.
        if (contact != null && (firstNameExists || lastNameExists)) {
            avatarView.setUserInfoState(contact.profileImgUrl, contact.firstName to contact.lastName)
        }

        // Requires a non-null context, because the !! throws otherwise.
        chevronView.setImageDrawable(ContextCompat.getDrawable(context!!, R.drawable.sn_icon_plus))

        // Clearing the listener stops a recycled row from firing a previous contact's click.
        if (onClick == null || contact == null) {
            containerView.setOnClickListener(null)
        } else {
            containerView.setOnClickListener { onClick(contact) }
        }
    }

}
