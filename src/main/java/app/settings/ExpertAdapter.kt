/*
 * Shows Expert items in a RecyclerView, keeping a full list and a filtered view of it. Item count
 * and binding read only the filtered list. setExperts replaces both lists, the Filter narrows the
 * filtered list by search text, and resetFilter points it back at the full list. Row taps are
 * pushed into a PublishSubject and exposed read-only as clickEvents, so subscribers only receive
 * taps made after they subscribe.
 */
package app.settings

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import androidx.recyclerview.widget.RecyclerView
import app.contact.LetterTileProvider
import app.loan2.PicassoUtils
import app.model2.Expert
import com.ralmetia.loans.client.AppResources.R
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.Locale

/**
 * List Adapter for Experts
 */
class ExpertAdapter(
    context: Context,
    private val picassoUtils: PicassoUtils
) : RecyclerView.Adapter<ExpertViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private val letterTileProvider: LetterTileProvider = LetterTileProvider(context)
    private val tileSize: Int = context.resources.getDimensionPixelSize(R.dimen.letter_tile_size)
    private var experts: List<Expert> = listOf()
    private var filteredExperts: List<Expert> = listOf()

    private val onClickSubject = PublishSubject.create<Expert>()

    private val expertFilter = object : Filter() {
        @Suppress("UNCHECKED_CAST")
        override fun performFiltering(cs: CharSequence): Filter.FilterResults {
            // The query is lowercased in the default locale and trimmed of leading and trailing
            // characters up to and including space, so "  Ann " becomes "ann". contains is called
            // with ignoreCase false, so a search term matches only if its own text holds that
            // lowercase string.
            val filterVal = cs.toString().lowercase(Locale.getDefault()).trim { it <= ' ' }

            val results = experts.filter { it.searchTerms.any { term -> term.contains(filterVal, false) } }

            return Filter.FilterResults().apply {
                values = results
                count = results.size
            }
        }

        override fun publishResults(charSequence: CharSequence, filterResults: Filter.FilterResults) {
            // Copies the results into a new list, keeping only Expert entries. A null or
            // non-collection result yields an empty list, which shows no rows.
            filteredExperts = ArrayList((filterResults.values as? Collection<*>)?.filterIsInstance<Expert>() ?: listOf())
            notifyDataSetChanged()
        }
    }

    fun resetFilter() {
        filteredExperts = experts
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExpertViewHolder {
        val view = inflater.inflate(R.layout.contact_line, parent, false)

        return ExpertViewHolder(view, letterTileProvider, tileSize, picassoUtils)
    }

    /**
     * Set the list of experts
     */
    fun setExperts(experts: List<Expert>) {
        this.experts = experts
        this.filteredExperts = experts
        notifyDataSetChanged()
    }

    val clickEvents: Observable<Expert>
        get() = onClickSubject.hide()

    val filter: Filter
        get() = expertFilter

    override fun onBindViewHolder(holder: ExpertViewHolder, position: Int) {
        holder.bind(filteredExperts[position]) { expert -> onClickSubject.onNext(expert) }
    }

    override fun getItemCount(): Int {
        return filteredExperts.size
    }
}
