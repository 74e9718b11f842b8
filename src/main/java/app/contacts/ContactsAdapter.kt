package app.contacts

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.contact.LetterTileProvider
import app.loan2.PicassoUtils
import com.ralmetia.loans.client.AppResources.R
import contacts.Contact
import d4.x0_2
import format.util.AvatarIconRenderer
import io.reactivex.Observable
import io.reactivex.subjects.b_2

class ContactsAdapter(
        private val context: Context,
        private val picassoUtils: PicassoUtils,
        private val showSNUIContactLine: Boolean = false)
  : x0_2<Contact, BaseContactViewHolder>(DIFF_CALLBACK) {

  private val inflater = LayoutInflater.from(context)
  private val avatarLoader = AvatarIconRenderer(context)
  private val tileProvider = LetterTileProvider(context)
  private val tileSize = context.resources.getDimensionPixelSize(R.dimen.sn_letter_tile_size)

  private val onClickSubject = b_2.create<Contact>()

  /**
   * A null item is bound as a placeholder with no handler. Clicks on real contacts are pushed into
   * onClickSubject.
   */
  override fun onBindViewHolder(holder: BaseContactViewHolder, position: Int) {
    val contact = J(position)
    when (contact) {
      null -> holder.bind()
      else -> holder.bind(contact, onClickSubject::onNext)
    }
  }

  // view types: 0 = placeholder, 1 = group header, anything else = contact
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseContactViewHolder =
          when (viewType) {
            // Placeholders reuse the contact_line layout.
            0 -> inflater
                    .inflate(R.layout.contact_line, parent, false)
                    .let { PlaceholderViewHolder(it) }
            1 -> inflater
                    .inflate(R.layout.list_group_header, parent, false)
                    .let { ContactHeaderViewHolder(it) }
            else -> when {
              showSNUIContactLine ->
                inflater.inflate(R.layout.snui_contact_line, parent, false)
                        .let {
                          ContactViewHolder2(
                                  it,
                                  picassoUtils,
                                  avatarLoader,
                                  tileSize,
                                  context.resources.configuration.fontScale > 1f
                          )
                        }
              else -> inflater.inflate(R.layout.contact_line, parent, false)
                      .let {
                        ContactLineViewHolder(it, picassoUtils, tileProvider, tileSize)
                      }
            }
          }

  /**
   * The types returned here must match the cases in onCreateViewHolder: 0 placeholder, 1 header, 2
   * contact. Any exception while reading the item falls back to the placeholder type.
   */
  override fun getItemViewType(position: Int): Int = try {
    when (J(position)) {
      null -> 0
      is Contact.DividerContact -> 1
      else -> 2
    }
  } catch (e: Exception) {
    0
  }

  /**
   * hide() exposes the subject only as an Observable, so callers cannot push clicks into it.
   */
  fun getClicks(): Observable<Contact> = onClickSubject.hide()

  companion object {
    // One callback compares whole contacts, and the other compares only contactId.guid.
    val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Contact>() {
      override fun a(oldItem: Contact,
                     newItem: Contact): Boolean = oldItem == newItem

      override fun b(oldItem: Contact,
                     newItem: Contact): Boolean = oldItem.contactId.guid == newItem.contactId.guid
    }
  }

}
