/*
 * RecyclerView adapter that shows ListItem rows, inflating one layout per row and passing the
 * watermark flag to every LoanDetailViewHolder it creates.
 */
package app.loans.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.loan.ListItem
import com.ralmetia.loans.client.AppResources.R

class LoanDetailAdapter(
  private val context: Context,
  private val watermarkEnabled: Boolean,
): RecyclerView.Adapter<LoanDetailViewHolder>() {
  private val inflater = LayoutInflater.from(context)

  private var items: List<ListItem> = arrayListOf()

  fun getItems(): List<ListItem> = items

  override fun onBindViewHolder(holder: LoanDetailViewHolder, position: Int) {
    val item = items[position]
    holder.render(item)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoanDetailViewHolder {
    val view = inflater.inflate(R.layout.new_loan_detail_item, parent, false)
    return LoanDetailViewHolder(context, view, watermarkEnabled)
  }

  /**
   * Only the list reference is swapped and no change notification is sent, so the caller must
   * notify the adapter before the rows redraw.
   */
  fun setItems(items: List<ListItem>) {
    this.items = items
  }

  override fun getItemCount(): Int = items.size
}
