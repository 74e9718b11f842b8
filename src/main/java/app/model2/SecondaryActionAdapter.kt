/*
 * Feeds SecondaryAction items to a RecyclerView. setItems replaces the list and picks a change
 * notification. Each row is bound through SecondaryActionViewHolder, and a row click is pushed
 * into the actions subject.
 */
package app.model2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralmetia.loans.client.AppResources.R
import io.reactivex.subjects.PublishSubject

class SecondaryActionAdapter(context: Context) : RecyclerView.Adapter<SecondaryActionViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private var items: List<SecondaryAction> = emptyList()

    private val actionsSubject: PublishSubject<SecondaryAction> = PublishSubject.create()
    /**
     * Exposes the same subject; a subscriber gets only clicks made after it subscribes.
     */
    val actions: PublishSubject<SecondaryAction> = actionsSubject

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SecondaryActionViewHolder {
        val view = inflater.inflate(R.layout.themed_secondary_action, parent, false)
        return SecondaryActionViewHolder(view)
    }

    override fun onBindViewHolder(holder: SecondaryActionViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item, actionsSubject::onNext)
    }

    override fun getItemCount(): Int = items.size

    /**
     * Null and empty input both clear the list: with 3 rows shown, setItems(null) leaves items
     * empty and reports 3 rows removed.
     */
    fun setItems(values: List<SecondaryAction>?) {
        if (values != null && values.isNotEmpty()) {
            // Filling an empty list is reported as an insert; replacing existing rows triggers a
            // full refresh.
            val isNewData = items.isEmpty() && values.isNotEmpty()
            items = values
            when (isNewData) {
                true -> notifyItemRangeInserted(0, values.size)
                else -> notifyDataSetChanged()
            }
            return
        }
        // no items left, remove the old ones from the view
        val count = items.size
        items = values ?: emptyList()
        notifyItemRangeRemoved(0, count)
    }
}
