/*
 * Adapts a paged list of contacts to a RecyclerView. Positions that are not loaded yet come back
 * from getItem as null and show as placeholder rows. Divider entries become group headers, and
 * other contacts use one of two row layouts chosen by showSNUIContactLine. Taps on bound rows go
 * into one subject, which is read through getClicks.
 */
package app.contacts

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.contact.LetterTileProvider
import app.loan2.PicassoUtils
import com.ralmetia.loans.client.AppResources.R
import contacts.Contact
import androidx.paging.PagedListAdapter
import format.util.AvatarIconRenderer
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class ContactsAdapter(
        private val context: Context,
        private val picassoUtils: PicassoUtils,
        private val showSNUIContactLine: Boolean = false)
  : PagedListAdapter<Contact, BaseContactViewHolder>(DIFF_CALLBACK) {

  private val inflater = LayoutInflater.from(context)
  private val avatarLoader = AvatarIconRenderer(context)
  private val tileProvider = LetterTileProvider(context)
  private val tileSize = context.resources.getDimensionPixelSize(R.dimen.sn_letter_tile_size)

  /**
   * Shared by all bound rows; each tap on a loaded row emits that row's contact here.
   */
  private val onClickSubject = PublishSubject.create<Contact>()

  override fun onBindViewHolder(holder: BaseContactViewHolder, position: Int) {
    val contact = getItem(position)
    // Placeholders get no click handler, and loaded contacts send their taps to the subject.
    when (contact) {
      null -> holder.bind()
      else -> holder.bind(contact, onClickSubject::onNext)
    }
  }

  // view types: 0 = placeholder, 1 = group header, anything else = contact
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseContactViewHolder =
          when (viewType) {
            0 -> inflater
                    .inflate(R.layout.contact_line, parent, false)
                    .let { PlaceholderViewHolder(it) }
            1 -> inflater
                    .inflate(R.layout.list_group_header, parent, false)
                    .let { ContactHeaderViewHolder(it) }
            else -> when {
              // The flag is fixed for the adapter's lifetime, so every contact row uses the same
              // layout.
              showSNUIContactLine ->
                inflater.inflate(R.layout.snui_contact_line, parent, false)
                        .let {
                          // The last argument is true only when the system font scale is above the
                          // default of 1.0.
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

  override fun getItemViewType(position: Int): Int = try {
    when (getItem(position)) {
      null -> 0
      is Contact.DividerContact -> 1
      else -> 2
    }
  } catch (e: Exception) {
    // Any failure while reading the item falls back to the placeholder type.
    0
  }

  /**
   * hide() lets callers observe taps without being able to push contacts into the subject.
   */
  fun getClicks(): Observable<Contact> = onClickSubject.hide()

  companion object {
    val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Contact>() {
      override fun areContentsTheSame(oldItem: Contact,
                     newItem: Contact): Boolean = oldItem == newItem

      // Rows match by guid, so an edited contact with the same guid is rebound in place, not
      // removed and reinserted.
      override fun areItemsTheSame(oldItem: Contact,
                     newItem: Contact): Boolean = oldItem.contactId.guid == newItem.contactId.guid
    }
  }

}
