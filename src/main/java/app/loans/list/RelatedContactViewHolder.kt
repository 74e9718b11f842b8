/*
 * Binds one related contact row: avatar initials, name, subtitle, and a tap that reports the
 * contact.
 */
package app.loans.list

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.graphql.ViewIds
import app.loan.LoanRelatedContact
import com.ralmetia.snui.widget.SNUIAvatar

class RelatedContactViewHolder(
    view: View, private val clickHandler: (LoanRelatedContact) -> Unit
) : RecyclerView.ViewHolder(view) {
    fun bind(contact: LoanRelatedContact) {
        // The first and last words feed the avatar. "Ann Lee Park" gives "Ann" and "Park", a
        // one-word name gives that word twice, and a null name passes empty text.
        val name = contact.fullName?.split(" ")
        itemView.findViewById<SNUIAvatar>(ViewIds.avatar)
            .setInitialsState(
                name?.first() ?: "",
                "",
                name?.last() ?: ""
            )
        itemView.setOnClickListener { clickHandler.invoke(contact) }
        itemView.findViewById<TextView>(ViewIds.contactNameText).text = contact.fullName
        itemView.findViewById<TextView>(ViewIds.contactSubtitleText).text = contact.subtitle
    }
}
