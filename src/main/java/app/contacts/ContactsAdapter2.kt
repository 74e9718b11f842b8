/*
 * Shows contacts in a RecyclerView through ListAdapter, which diffs each submitted list off the
 * main thread and applies the changes. Rows come from one layout and share one avatar renderer,
 * image loader and tile size computed once here. Clicks from all rows go into one PublishSubject
 * that callers read through getClickEvents. The constructor's listener runs after each new list is
 * applied.
 */
package app.contacts

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.loan2.PicassoUtils
import com.ralmetia.loans.client.AppResources.R
import contacts.Contact as AbstractContact
import format.util.AvatarIconRenderer
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class ContactsAdapter2(context: Context,
                       private val picassoUtils: PicassoUtils,
                       private val listChangeListener: () -> Unit)
 : ListAdapter<AbstractContact, ContactViewHolder>(diffCallback)
{
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private val tileProvider = AvatarIconRenderer(context)
    private val tileSize = context.resources.getDimensionPixelSize(R.dimen.recent_contact_letter_size)
    private val onClickSubject = PublishSubject.create<AbstractContact>()

    /**
     * Runs after the new list is committed, so anything the listener reads from currentList is
     * already updated.
     */
    override fun onCurrentListChanged(previousList: MutableList<AbstractContact>, currentList: MutableList<AbstractContact>) {
        super.onCurrentListChanged(previousList, currentList)
        listChangeListener.invoke()
    }

    override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {
        val item = getItem(position)
        // A null item binds the empty row with no click handler; otherwise clicks are pushed into
        // the shared subject.
        if (item == null) {
            holder.bind()
        } else {
            holder.bind(item, onClickSubject::onNext)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactViewHolder {
        val view = inflater.inflate(R.layout.snui_recent_contact, parent, false)
        return ContactViewHolder(view, tileProvider, picassoUtils, tileSize)
    }

    companion object {
        private val diffCallback: DiffUtil.ItemCallback<AbstractContact> =
            object : DiffUtil.ItemCallback<AbstractContact>() {
                // Content comparison uses equals, so any difference equals detects makes the row
                // rebind.
                override fun areContentsTheSame(oldItem: AbstractContact, newItem: AbstractContact): Boolean {
                    return oldItem == newItem
                }

                // Identity is the contact GUID, so a changed contact with the same guid is updated
                // in place rather than removed and re-added.
                override fun areItemsTheSame(oldItem: AbstractContact, newItem: AbstractContact): Boolean {
                    return oldItem.contactId.guid == newItem.contactId.guid
                }
            }
    }

    /**
     * hide() returns a plain Observable, so callers can subscribe but cannot push events into the
     * subject.
     */
    fun getClickEvents(): Observable<AbstractContact> = onClickSubject.hide()

}
