/*
 * Shows a paged list of contacts in a RecyclerView and turns row taps into a stream. Each bound
 * row gets a callback that pushes its contact into a subject, and outside code subscribes through
 * onClickObservable.
 */
package app.loans.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import contacts.Contact as AbstractContact
import app.contacts.ContactsAdapter
import com.ralmetia.loans.client.AppResources.R
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class ContactListAdapter(private val context: Context?) : PagedListAdapter<AbstractContact, ContactViewHolder>(ContactsAdapter.diffCallback()) {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Delivers only to observers subscribed at the moment of the tap, so earlier taps are dropped.
     */
    private val onClickSubject: PublishSubject<AbstractContact> = PublishSubject.create()
    val onClickObservable get(): Observable<AbstractContact> = onClickSubject.hide()

    override fun onBindViewHolder(holder: ContactViewHolder, i: Int) {
        // getItem returns null for a placeholder that has not loaded yet. Such rows are bound with
        // no contact, which clears them.
        getItem(i)?.let { contact ->
            holder.bind(contact) { onClickSubject.onNext(it) }
        }
            ?: holder.bind()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactViewHolder {
        val mainView = inflater.inflate(R.layout.snui_contact_line, parent, false)
        return ContactViewHolder(context, mainView)
    }
}
