/*
 * Backs a RecyclerView of rss_item_card rows with a nullable list of FeedItem and republishes row
 * taps as an RxJava stream. setItems replaces the list and redraws every row, and each bound row
 * receives clickSubject::onNext, so a tap emits that row's FeedItem to subscribers of
 * getItemClicks.
 */
package app.rss

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.feed.FeedItem
import app.loan2.PicassoUtils
import com.ralmetia.loans.client.AppResources.R
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class RssAdapter(context: Context, private val picassoUtils: PicassoUtils) : RecyclerView.Adapter<RssViewHolder>() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private val clickSubject = PublishSubject.create<FeedItem>()
    private var items: List<FeedItem>? = null
    fun setItems(items: List<FeedItem>?) {
        this.items = items
        notifyDataSetChanged()
    }

    fun getItemClicks(): Observable<FeedItem> {
        // hide() exposes only the Observable side, so callers cannot push items into the subject.
        return clickSubject.hide()
    }

    override fun onBindViewHolder(holder: RssViewHolder, position: Int) {
        holder.bind(items?.get(position), clickSubject::onNext)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RssViewHolder {
        val view = inflater.inflate(R.layout.rss_item_card, parent, false)
        return RssViewHolder(view, picassoUtils)
    }

    override fun getItemCount(): Int {
        // A null list counts as zero rows, so no row is bound before setItems supplies a list.
        return items?.size ?: 0
    }

}
