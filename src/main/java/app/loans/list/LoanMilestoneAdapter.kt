/*
 * Lists a loan's milestones as a vertical timeline. setLoan stores the milestones and the
 * completed count, then redraws. onBindViewHolder passes each row its item, its position, the list
 * size and that count, and bindMilestone decides which connector lines, marker and icons the row
 * shows. A row counts as the current step when its position equals the completed count.
 */
package app.loans.list

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.drawing.hasText
import app.drawing.inflate
import app.graphql.ViewIds
import app.loan.Loan2
import app.loan.LoanMilestone
import com.ralmetia.loans.client.AppResources.R

class LoanMilestoneAdapter : RecyclerView.Adapter<LoanMilestoneAdapter.LoanMilestoneViewHolder>() {

    private var milestones: List<LoanMilestone> = emptyList()
    /**
     * The value -1 matches no position, so when there is no loan no row is drawn as current.
     */
    private var currentStep: Int = -1

    class LoanMilestoneViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindMilestone(
            item: LoanMilestone,
            position: Int,
            count: Int,
            currentStep: Int
        ) {
            // The step number comes from the milestone itself and the total from the list size, so
            // the label does not follow row order.
            itemView.findViewById<TextView>(ViewIds.milestoneStepText).text = itemView.context.getString(
                R.string.loan_details_milestones_step, item.step, count
            )
            itemView.findViewById<TextView>(ViewIds.milestoneNameText).text = item.name
            if (hasText(item.description)) {
                itemView.findViewById<TextView>(ViewIds.milestoneDescriptionText).visibility = View.VISIBLE
                itemView.findViewById<TextView>(ViewIds.milestoneDescriptionText).text = item.description
            } else {
                itemView.findViewById<TextView>(ViewIds.milestoneDescriptionText).visibility = View.INVISIBLE
            }
            // All visibilities are reset first because holders are recycled, and a row may keep
            // the state of the milestone it showed before.
            itemView.findViewById<View>(ViewIds.milestoneTopLine).visibility = View.VISIBLE
            itemView.findViewById<View>(ViewIds.milestoneBottomLine).visibility = View.VISIBLE
            itemView.findViewById<View>(ViewIds.milestoneIndicator).visibility = View.VISIBLE
            itemView.findViewById<TextView>(ViewIds.milestoneStepText).visibility = View.VISIBLE
            itemView.findViewById<ImageView>(ViewIds.milestoneCompleteIcon).visibility = View.INVISIBLE
            itemView.findViewById<ImageView>(ViewIds.milestoneIcon).visibility = View.GONE

            // Connector lines and the step marker depend on position and completion
            if (position == 0) {
                itemView.findViewById<View>(ViewIds.milestoneTopLine).visibility = View.INVISIBLE
            }
            if (position == count - 1) {
                itemView.findViewById<View>(ViewIds.milestoneBottomLine).visibility = View.INVISIBLE
            }
            // Completed rows swap the marker and step number for the complete icon but keep the
            // lines set above.
            if (item.isComplete) {
                itemView.findViewById<View>(ViewIds.milestoneIndicator).visibility = View.INVISIBLE
                itemView.findViewById<TextView>(ViewIds.milestoneStepText).visibility = View.INVISIBLE
                itemView.findViewById<ImageView>(ViewIds.milestoneCompleteIcon).visibility = View.VISIBLE
            } else if (position == currentStep) {
                itemView.findViewById<View>(ViewIds.milestoneBottomLine).visibility = View.INVISIBLE
            } else {
                itemView.findViewById<View>(ViewIds.milestoneIndicator).visibility = View.INVISIBLE
                itemView.findViewById<View>(ViewIds.milestoneTopLine).visibility = View.INVISIBLE
                itemView.findViewById<View>(ViewIds.milestoneBottomLine).visibility = View.INVISIBLE
            }
        }
    }

    fun setLoan(loan: Loan2?) {
        milestones = loan?.loanMilestones ?: emptyList()
        currentStep = loan?.completedMilestoneCount ?: -1
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: LoanMilestoneViewHolder, position: Int) {
        holder.bindMilestone(milestones[position], position, milestones.size, currentStep)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoanMilestoneViewHolder {
        return LoanMilestoneViewHolder(
            inflate(
                parent, R.layout.loan_milestone_list_item
            )
        )
    }

    override fun getItemCount(): Int = milestones.size

}
