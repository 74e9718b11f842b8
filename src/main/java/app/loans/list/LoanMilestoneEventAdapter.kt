/*
 * Shows a fixed list of milestone events, given at construction, as RecyclerView rows. Each row
 * shows the event name and a complete or incomplete status. It also shows the associate name,
 * email and contact number when they are present. The adapter's context is handed to every holder
 * so it can resolve the status strings.
 */
package app.loans.list

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.drawing.hasText
import app.drawing.inflate
import app.graphql.ViewIds
import app.loan.RemoteLoanMilestoneEvent
import com.ralmetia.loans.client.AppResources.R

/**
 * There is no setter for the list here, so showing other events takes a new adapter.
 */
class LoanMilestoneEventAdapter(
    private val context: Context, private val items: List<RemoteLoanMilestoneEvent>
) : RecyclerView.Adapter<LoanMilestoneEventAdapter.LoanMilestoneEventViewHolder>() {

    class LoanMilestoneEventViewHolder(private val context: Context, itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        /**
         * Every view is looked up by id on each bind, and the status text depends only on the
         * completed flag.
         */
        fun bindEvent(item: RemoteLoanMilestoneEvent) {
            itemView.findViewById<TextView>(ViewIds.eventNameText).text = item.eventName
            itemView.findViewById<TextView>(ViewIds.eventStatusText).text =
                context.getString(if (item.completed) R.string.basic_complete else R.string.basic_incomplete)

            // Each optional field toggles its value and its label together. GONE rather than
            // INVISIBLE lets the row shrink when the field is empty.
            if (hasText(item.associateName)) {
                // Both branches set visibility because a recycled row may still hold the state of
                // an earlier event.
                itemView.findViewById<TextView>(ViewIds.associateNameText).visibility = View.VISIBLE
                itemView.findViewById<TextView>(ViewIds.associateNameLabel).visibility = View.VISIBLE
                itemView.findViewById<TextView>(ViewIds.associateNameText).text = item.associateName
            } else {
                itemView.findViewById<TextView>(ViewIds.associateNameText).visibility = View.GONE
                itemView.findViewById<TextView>(ViewIds.associateNameLabel).visibility = View.GONE
            }
            // The same rule as for the name applies: label and value appear only together.
            if (hasText(item.associateEmail)) {
                itemView.findViewById<TextView>(ViewIds.associateEmailText).visibility = View.VISIBLE
                itemView.findViewById<TextView>(ViewIds.associateEmailLabel).visibility = View.VISIBLE
                itemView.findViewById<TextView>(ViewIds.associateEmailText).text = item.associateEmail
            } else {
                itemView.findViewById<TextView>(ViewIds.associateEmailText).visibility = View.GONE
                itemView.findViewById<TextView>(ViewIds.associateEmailLabel).visibility = View.GONE
            }
            if (hasText(item.contactNumber)) {
                itemView.findViewById<TextView>(ViewIds.contactNumberText).visibility = View.VISIBLE
                itemView.findViewById<TextView>(ViewIds.contactNumberLabel).visibility = View.VISIBLE
                itemView.findViewById<TextView>(ViewIds.contactNumberText).text = item.contactNumber
            } else {
                itemView.findViewById<TextView>(ViewIds.contactNumberText).visibility = View.GONE
                itemView.findViewById<TextView>(ViewIds.contactNumberLabel).visibility = View.GONE
            }
        }
    }

    override fun onBindViewHolder(holder: LoanMilestoneEventViewHolder, position: Int) {
        holder.bindEvent(items[position])
    }

    /**
     * Holders inflate the event row layout into the parent, and the same context is shared by all
     * of them.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): LoanMilestoneEventViewHolder {
        return LoanMilestoneEventViewHolder(
            context, inflate(
                parent, R.layout.loan_milestone_event_list_item
            )
        )
    }

    override fun getItemCount(): Int = items.size

}
