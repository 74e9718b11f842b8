/*
 * Shows a list of credit reports in an AdapterView, optionally followed by one extra row that
 * holds an order button. setItems replaces the backing list and triggers a refresh. getCount,
 * getItemViewType and getView then split positions into report rows (type 0) and the trailing
 * order row (type 1). Report rows are filled into recycled or freshly inflated layouts, and
 * order-button clicks are forwarded to whatever callback setOrderClickListener last stored.
 */
package app.creditreport

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import app.binding.CreditReportBinding
import app.binding.CreditScoreBinding
import app.binding.OrderCreditBinding
import app.credit.CreditReport
import app.drawing.formatDateLong
import app.drawing.StringUtils as StringChecks
import com.ralmetia.loans.client.AppResources.R

/**
 * canOrder is fixed at construction, so it decides for the adapter's whole life whether the
 * trailing order row exists.
 */
class CreditReportAdapter(
    private val inflater: LayoutInflater,
    private val canOrder: Boolean
) : BaseAdapter() {

    private var items: List<CreditReport> = emptyList()
    private var orderClickListener: (() -> Unit)? = null

    companion object

    /**
     * A null list is treated as empty. notifyDataSetChanged makes the attached view query count,
     * types and views again.
     */
    fun setItems(list: List<CreditReport>?) {
        items = list ?: emptyList()
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        // For example, 3 reports with canOrder true give 4 rows: positions 0 to 2 are reports and
        // position 3 is the order row. An empty list with canOrder false gives 0.
        return items.size + (if (canOrder) 1 else 0)
    }

    /**
     * Returns null for the order row, because that position has no report behind it.
     */
    override fun getItem(position: Int): CreditReport? {
        return if (position < items.size) items[position] else null
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * With two types, the AdapterView only passes each branch of getView a convertView of the
     * matching layout.
     */
    override fun getViewTypeCount(): Int {
        return 2
    }

    /**
     * This must agree with getCount. Every position at or past items.size is the order row, which
     * only exists when canOrder is true.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position < items.size) 0 else 1
    }

    /**
     * Ids are plain positions, and those shift whenever setItems changes the list.
     */
    override fun hasStableIds(): Boolean {
        return false
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return if (getItemViewType(position) == 1) {
            getOrderView(convertView, parent)
        } else {
            getDetailView(position, convertView, parent)
        }
    }

    private fun getOrderView(view: View?, parent: ViewGroup): View {
        // The click handler is attached on every bind. It reads orderClickListener at click time,
        // so a callback set after the row was shown still takes effect.
        val result = view ?: inflater.inflate(R.layout.credit_report_order, parent, false)

        val binding = OrderCreditBinding.bind(result)
        binding.orderCreditButton.setOnClickListener {
            onOrderClicked(it)
        }

        return result
    }

    private fun getDetailView(position: Int, view: View?, parent: ViewGroup): View {
        val result = view ?: inflater.inflate(R.layout.credit_report_detail, parent, false)
        val binding = CreditReportBinding.bind(result)
        // Here position is below items.size, because getView only sends type 0 positions to this
        // method.
        val item = items[position]

        binding.date.text = formatDateLong(item.orderDate)

        // A missing or empty name hides the field, so no text is left over from a recycled row.
        val name1 = item.owner?.borrower?.name
        if (name1 != null && !StringChecks.isEmpty(name1)) {
            binding.name1.text = name1
            binding.name1.visibility = View.VISIBLE
        } else {
            binding.name1.visibility = View.GONE
        }

        val name2 = item.owner?.coBorrower?.name
        if (name2 != null && !StringChecks.isEmpty(name2)) {
            binding.name2.text = name2
            binding.name2.visibility = View.VISIBLE
        } else {
            binding.name2.visibility = View.GONE
        }

        // A recycled row may still hold score rows from another report. Without this clearing,
        // scores would pile up on each rebind.
        binding.scoreContainer.removeAllViewsInLayout()
        binding.coScoreContainer.removeAllViewsInLayout()

        // A report that cannot be viewed shows the server message, or the submitted string when
        // there is none, and hides the PDF icon and both score containers.
        if (!item.hasViewableReport) {
            if (app.drawing.StringUtils.isNotEmpty(item.message)) {
                binding.label.text = item.message
            } else {
                binding.label.setText(R.string.view_credit_report_submitted)
            }
            binding.pdfIcon.visibility = View.GONE
            binding.scoreContainer.visibility = View.GONE
            binding.coScoreContainer.visibility = View.GONE
        } else {
            binding.label.setText(R.string.view_credit_report_action)
            binding.pdfIcon.visibility = View.VISIBLE

            if (item.borrowerScores.isEmpty()) {
                binding.scoreContainer.visibility = View.GONE
            } else {
                binding.scoreContainer.visibility = View.VISIBLE
                for (score in item.borrowerScores) {
                    // The row is inflated without a parent, so the root layout params from its XML
                    // are not applied. addView then gives it the container's default params.
                    val scoreView = inflater.inflate(R.layout.credit_score_detail, null)
                    val scoreBinding = CreditScoreBinding.bind(scoreView)
                    scoreBinding.label.text = score.name
                    scoreBinding.score.text = score.score
                    binding.scoreContainer.addView(scoreView)
                }
            }

            if (item.coborrowerScores.isEmpty()) {
                binding.coScoreContainer.visibility = View.GONE
            } else {
                binding.coScoreContainer.visibility = View.VISIBLE
                for (score in item.coborrowerScores) {
                    val scoreView = inflater.inflate(R.layout.credit_score_detail, null)
                    val scoreBinding = CreditScoreBinding.bind(scoreView)
                    scoreBinding.label.text = score.name
                    scoreBinding.score.text = score.score
                    binding.coScoreContainer.addView(scoreView)
                }
            }
        }

        return result
    }

    private fun onOrderClicked(view: View?) {
        // Nothing happens when no callback is set.
        orderClickListener?.invoke()
    }

    /**
     * Passing null clears the callback.
     */
    fun setOrderClickListener(listener: (() -> Unit)?) {
        orderClickListener = listener
    }
}
