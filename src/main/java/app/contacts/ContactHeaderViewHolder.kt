/*
 * Binds a section header row: divider contacts show their title string resource, and any other
 * contact shows the uppercased first character of its first name, or no text when the contact or
 * name is null.
 */
package app.contacts

import android.view.View
import android.widget.TextView
import com.ralmetia.loans.client.AppResources.R
import contacts.Contact as AbstractContact

class ContactHeaderViewHolder(mainView: View) : BaseContactViewHolder(mainView) {

    private val lineTitle: TextView = mainView.findViewById(R.id.line_title)

    override fun bind(contact: AbstractContact?, onClick: ((AbstractContact) -> Unit)?) {
        when(contact) {
            is AbstractContact.DividerContact -> lineTitle.setText(contact.titleResId)
            else -> {
                val char = contact?.firstName?.first()?.toString()?.uppercase()
                lineTitle.text = char
            }
        }
    }
}
