/*
 * ListAdapter for related contact partners that diffs each submitted list through DIFF_CALLBACK
 * and reports row taps as a stream. Every row bound with an item receives onClickSubject::onNext
 * as its callback. getOnClickEvents exposes that same subject to subscribers.
 */
package app.loans.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.loan.RelatedContactPartner
import com.ralmetia.loans.client.AppResources.R
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class RelatedContactAdapter(
  context: Context,
): ListAdapter<RelatedContactPartner, RelatedContactViewHolder>(DIFF_CALLBACK) {

  companion object {
    private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<RelatedContactPartner>() {
      // Rows match by id, but contents count as unchanged only for the very same instance, so a
      // new object with equal fields is still rebound.
      override fun areItemsTheSame(oldItem: RelatedContactPartner, newItem: RelatedContactPartner): Boolean =
        oldItem.id == newItem.id
      override fun areContentsTheSame(oldItem: RelatedContactPartner, newItem: RelatedContactPartner): Boolean =
        oldItem === newItem
    }
  }

  private val inflater = LayoutInflater.from(context)
  /**
   * A PublishSubject passes on only taps made after a subscriber attaches; earlier taps are
   * dropped.
   */
  private val onClickSubject = PublishSubject.create<RelatedContactPartner>()

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RelatedContactViewHolder =
    RelatedContactViewHolder(inflater.inflate(R.layout.related_contact_line, parent, false))

  override fun onBindViewHolder(holder: RelatedContactViewHolder, position: Int) {
    val item = getItem(position)
    // A null entry takes the no-argument bind and gets no click callback.
    if (item == null) {
      holder.bind()
    } else {
      holder.bind(item, onClickSubject::onNext)
    }
  }

  /**
   * hide() hands out a plain Observable, so subscribers cannot cast it back and push events
   * themselves.
   */
  fun getOnClickEvents(): Observable<RelatedContactPartner> = onClickSubject.hide()
}
