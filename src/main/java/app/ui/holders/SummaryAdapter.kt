/*
 * Shows a SummaryData as one flat list: a fixed title key, the recommendation, the summary items,
 * then each header followed by its items only while that header is expanded. Each count, view-type
 * and bind call flattens the data again, so positions follow the current collapsedStates.
 * getItemViewType turns each item class into a number, and onCreateViewHolder turns that number
 * back into a view, so the two tables must stay in step. Tapping a header flips its entry in
 * collapsedStates and calls notifyDataSetChanged, which shows or hides that header's items.
 */
package app.ui.holders

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.ralmetia.loans.client.AppResources.R
import com.ralmetia.snui.widget.SNUIInput
import du.messages.DuItem
import du.messages.DuMessage

/**
 * Generic summary adapter that can render any set of data that follows the pattern of a recommendation,
 * a summary of key report values, and headers followed by the data that can be hidden under them.
 */
class SummaryAdapter(private val context: Context, private var data: SummaryData) : RecyclerView.Adapter<BaseViewHolder>() {
    /**
     * Holds the source lists plus collapsedStates, its only mutable state, which the adapter
     * changes when a header is clicked.
     */
    class SummaryData(
        private val recommendation: DuItem.Recommendation,
        private val summaryList: List<DuItem>,
        private val headerList: List<String>,
        private val dataMap: Map<String, List<DuItem>>,
    ) {
        // Every header starts collapsed.
        val collapsedStates: MutableMap<String, Boolean> = headerList.associateWith { true }.toMutableMap()

        fun flatten(): List<Any> {
            // Example: two summary items, header A expanded with 3 items, and header B collapsed
            // give the title key, the recommendation, 2 items, A, 3 items, B, which is 9 entries.
            return mutableListOf<Any>("res:du.summary_of_findings", recommendation).apply {
                addAll(summaryList)
                // A header with no entry in dataMap is still listed, with no items below it.
                headerList.forEach { addItem(it, dataMap[it] ?: listOf()) }
            }
        }

        private fun MutableList<Any>.addItem(header: String, headerData: List<Any>) {
            add(header)
            // Only an explicit false shows the items, so a header without a state entry stays
            // collapsed.
            if (collapsedStates[header] == false) addAll(headerData)
        }
    }

    override fun getItemCount(): Int {
        return data.flatten().count()
    }

    companion object {
        const val MAX_SPAN = 8
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewTypeInt: Int): BaseViewHolder {
        when (viewTypeInt) {
            // Views are inflated with no parent, so header rows get their list layout params from
            // applyFullWidthLayout during bind.
            1 -> return HeaderViewHolder(View.inflate(context, R.layout.du_big_header, null))
            2 -> return HeaderViewHolder(View.inflate(context, R.layout.du_header, null))
            3 -> return DUItemViewHolder(SNUIInput(context)) // CategoryItem
            4 -> return DUItemViewHolder(View.inflate(context, R.layout.du_message_layout, null)) // DuMessage
            5 -> return DUItemViewHolder(View.inflate(context, R.layout.du_assessment_view, null)) // Recommendation
            6 -> return DUItemViewHolder(SNUIInput(context)) // SummaryTotal
            7 -> return DUItemViewHolder(View.inflate(context, R.layout.du_name_price_field, null)) // CategoryTotal
            8 -> return DUItemViewHolder(View.inflate(context, R.layout.du_generic_list_card, null)) // GenericList
            9 -> return DUItemViewHolder(LinearLayout(context)) // Layout
            10 -> return DUItemViewHolder(View.inflate(context, R.layout.du_credit_report_card, null)) // TextPair
            11 -> return DUItemViewHolder(View.inflate(context, R.layout.du_credit_scores_card, null)) // RiskEntry
            12 -> return DUItemViewHolder(View.inflate(context, R.layout.du_special_codes_card, null)) // SpecialCodes
        }
        // Any unmatched type, including RecyclerView's default 0 from getItemViewType, gets an
        // empty placeholder view.
        return PlaceholderViewHolder(View(context))
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = data.flatten().elementAt(position)
        // Only header strings have a collapsedStates entry, so for the title key and for data
        // items this is false.
        var collapsed = data.collapsedStates[item] == true
        holder.bind(item)
        // Position 0 is the title key, which gets neither a chevron nor a click listener.
        if (holder is HeaderViewHolder && position > 0) {
            holder.setCollapsed(collapsed)
            if (item is String) {
                // The listener is replaced on every bind, so a recycled holder never keeps a
                // previous header's listener. The local collapsed value starts from the stored
                // state at bind time.
                holder.itemView.setOnClickListener {
                    collapsed = !collapsed
                    data.collapsedStates[item] = collapsed
                    holder.setCollapsed(collapsed)
                    // The whole list is refreshed because a toggle inserts or removes a variable
                    // number of rows after the header.
                    notifyDataSetChanged()
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = data.flatten().elementAt(position)
        when (item) {
            is String -> return if (position == 0) 1 else 2//Header
            is DuItem.Attribute.CategoryItem -> return 3
            is DuItem.Recommendation -> return 5
            is DuMessage -> return 4
            is DuItem.Attribute.SummaryTotal -> return 6
            is DuItem.Attribute.CategoryTotal -> return 7
            is DuItem.AmountTable -> return 8
            is DuItem.RiskFactors -> return 9
            is DuItem.TextPair -> return 10
            is DuItem.RiskEntry -> return 11
            is DuItem.CategoryPairs -> return 12

        }
        return super.getItemViewType(position)
    }
}
