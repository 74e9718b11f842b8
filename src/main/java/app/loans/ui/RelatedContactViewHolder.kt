/*
 * Fills one related-contact row from an optional RelatedContactPartner and an optional click
 * callback. bind sets the title, subtitle, avatar, trailing icon, background and click listener
 * from scratch on each call, so a reused holder keeps nothing from the row it last showed. A null
 * contact still produces a complete row: an empty title and avatar, a share icon, a tinted
 * background and no click handling.
 */
package app.loans.ui

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.drawing.makeInvisible
import app.drawing.setImageResourceById
import app.drawing.show
import app.loan.RelatedContactPartner
import app.loan.firstName
import app.loan.lastName
import app.loan2.FabHelper
import com.ralmetia.loans.client.AppResources.R
import com.ralmetia.snui.widget.SNUIAvatar

class RelatedContactViewHolder internal constructor(private val mainView: View) :
    RecyclerView.ViewHolder(mainView) {
    private val titleView: TextView = mainView.findViewById(R.id.related_contact_line_title)
    private val subtitleView: TextView =
        mainView.findViewById(R.id.related_contact_line_subtitle)
    private val lineLayout: LinearLayout = mainView.findViewById(R.id.related_contact_line)
    private val avatarView: SNUIAvatar =
        mainView.findViewById(R.id.related_contact_line_avatar)
    private val iconView: ImageView = mainView.findViewById(R.id.related_contact_line_icon)

    fun bind(
        relatedContact: RelatedContactPartner? = null,
        onClick: ((view: RelatedContactPartner) -> Unit)? = null,
    ) {
        // A null contact or a null fullName both leave the title empty.
        titleView.text = relatedContact?.fullName ?: ""
        if (relatedContact?.subtitle != null) {
            show(subtitleView)
            subtitleView.text = relatedContact.subtitle
        } else {
            makeInvisible(subtitleView)
        }

        // A name counts only if it is non-null and not blank. For example, a first name of "  "
        // with a null last name makes both flags false.
        val hasFirstName =  relatedContact?.firstName != null && !relatedContact.firstName.isBlank()
        val hasLastName =  relatedContact?.lastName != null && !relatedContact.lastName.isBlank()
        // If both names are null or blank, the avatar is set to an empty state.
        if (hasFirstName || hasLastName) {
            // Either flag being true already means relatedContact is non-null, so this let always
            // runs here. Missing halves of the name pair pass through as they are.
            relatedContact?.let {
                avatarView.setUserInfoState(
                    it.profileImgUrl ?: "",
                    it.firstName to it.lastName
                )
            }
        } else {
            avatarView.setUserInfoState("", "" to "")
        }

        // Linked contacts get a chevron on a transparent background. Unlinked or null contacts get
        // the share icon on the sn_color_primary_5 tint.
        if (relatedContact != null && relatedContact.isLinked) {
            setImageResourceById(iconView, R.drawable.sn_icon_chevron_right_small)
            lineLayout.setBackgroundColor(
                FabHelper.resolveColor(
                    mainView.context,
                    R.color.transparent
                )
            )
        } else {
            setImageResourceById(iconView, R.drawable.sn_icon_share)
            lineLayout.setBackgroundColor(
                FabHelper.resolveColor(
                    mainView.context,
                    R.color.sn_color_primary_5
                )
            )
        }
        // The listener is cleared in the other case so that a recycled row cannot fire a previous
        // contact's callback.
        if (onClick != null && relatedContact != null) {
            lineLayout.setOnClickListener { view: View -> invokeListener(onClick, relatedContact, view) }
        } else {
            lineLayout.setOnClickListener(null)
        }
    }

    /**
     * Passes the contact captured at bind time to onClick.
     */
    private fun invokeListener(
        onClick: (view: RelatedContactPartner) -> Unit,
        relatedContact: RelatedContactPartner,
        view: View
    ) {
        onClick(relatedContact)
    }
}
