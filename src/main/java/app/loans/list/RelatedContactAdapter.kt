/*
 * Lists a loan's related contacts and forwards row taps. Each holder's lambda pushes the tapped
 * contact into one subject, and clicks returns that subject itself, so subscribers can also emit
 * into it. setContacts swaps the whole list and redraws all rows.
 */
package app.loans.list

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.loan.LoanRelatedContact
import com.ralmetia.loans.client.AppResources.R
import io.reactivex.subjects.PublishSubject

class RelatedContactAdapter(context: Context) : RecyclerView.Adapter<RelatedContactViewHolder>() {
    private val inflater = LayoutInflater.from(context)
    private val clickStream = PublishSubject.create<LoanRelatedContact>()
    private var contacts = emptyList<LoanRelatedContact>()

    val clicks: PublishSubject<LoanRelatedContact>
        get() = clickStream

    fun setContacts(list: List<LoanRelatedContact?>?) {
        @Suppress("UNCHECKED_CAST")
        contacts = (list as List<LoanRelatedContact>?) ?: emptyList()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RelatedContactViewHolder {
        val itemView = inflater.inflate(R.layout.loan_related_contact_line, parent, false)
        return RelatedContactViewHolder(itemView) { clickStream.onNext(it) }
    }

    override fun onBindViewHolder(holder: RelatedContactViewHolder, position: Int) {
        holder.bind(contacts[position])
    }

    override fun getItemCount() = contacts.size
}
