/*
 * Base for contact row holders; bind() without arguments passes a null contact and a null click
 * handler.
 */
package app.contacts

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import contacts.Contact

abstract class BaseContactViewHolder(mainView: View)
  : RecyclerView.ViewHolder(mainView) {
  abstract fun bind(contact: Contact? = null, onClick: ((Contact) -> Unit)? = null)

}
