/*
 * Row holder whose bind ignores both the contact and the click handler.
 */
package app.contacts

import android.view.View
import contacts.Contact

class PlaceholderViewHolder(view: View) : BaseContactViewHolder(view) {

    override fun bind(contact: Contact?, onClick: ((Contact) -> Unit)?) {
        //Do nothing
    }

}
