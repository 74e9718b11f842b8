/*
 * Lists a loan's borrower pairs in a RecyclerView, one row per pair. Taps on a borrower or
 * co-borrower name go to the listener with the row position. The row count comes from the list
 * passed to setBorrowerPairs, but each row's content is read from loan.borrowerPairs by position,
 * so the two lists must line up.
 */
package app.loans.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.graphql.ViewIds
import app.loan.BorrowerPair
import app.loan.Loan2 as Loan
import com.ralmetia.loans.client.AppResources.R

class BorrowerAdapter(context: Context, private val loan: Loan,
                      var clickListener: BorrowerClickListener) :
    RecyclerView.Adapter<BorrowerAdapter.BorrowerViewHolder>() {

    /**
     * Read by getItemCount, so setBorrowerPairs must run before the adapter is laid out, or access
     * throws.
     */
    private lateinit var borrowerPairs: List<BorrowerPair>
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    // Define the listener interface
    interface BorrowerClickListener {
        fun onItemClick(view: View, position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup,
            viewType: Int): BorrowerViewHolder {
        val itemView =
            inflater.inflate(R.layout.additional_borrowers_line, parent, false)
        return BorrowerViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: BorrowerViewHolder, position: Int) {
        // Binds from the constructor's loan, not from borrowerPairs.
        holder.bindBorrower(loan, position)

    }


    fun setBorrowerPairs(borrowerPairs: List<BorrowerPair>) {
        this.borrowerPairs = borrowerPairs
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return borrowerPairs.size
    }

    inner class BorrowerViewHolder(view: View): RecyclerView.ViewHolder(view) {

        private val rowView: View = view

        fun bindBorrower(loan: Loan, position: Int) {
            // Throws if position is beyond loan.borrowerPairs, e.g. when setBorrowerPairs was
            // given a longer list.
            val loanBorrowerPair: BorrowerPair = loan.borrowerPairs[position]
            val titleView: TextView = rowView.findViewById(ViewIds.borrowerPairTitle)
            // Numbering starts at 1: position 0 shows pair 1.
            titleView.text = rowView.resources.getString(R.string.loan_additional_borrower_pair_number, position + 1)
            loanBorrowerPair.borrower?.let { borrower ->
                val borrowerView: TextView = rowView.findViewById(ViewIds.borrowerName)
                borrowerView.text = rowView.resources.getString(
                    R.string.loan_bottom_sheet_contact_person,
                    borrower.fullName
                )
                borrowerView.visibility = View.VISIBLE
                // adapterPosition is read at click time, so the position reflects moves since
                // binding. Both name views report the same position, so the caller tells them
                // apart by the view.
                borrowerView.setOnClickListener { p ->
                    clickListener.onItemClick(p, adapterPosition)
                }
            } ?: run {
                // Hiding the view here matters because a recycled row may still show a name from
                // an earlier bind.
                val borrowerView: TextView = rowView.findViewById(ViewIds.borrowerName)
                borrowerView.visibility = View.GONE
            }
            loanBorrowerPair.coBorrower?.let {
                val borrowerView: TextView = rowView.findViewById(ViewIds.coBorrowerName)
                borrowerView.text = rowView.resources.getString(
                    R.string.loan_bottom_sheet_contact_person,
                    it.fullName
                )
                borrowerView.visibility = View.VISIBLE
                borrowerView.setOnClickListener { p ->
                    clickListener.onItemClick(p, adapterPosition)
                }

            } ?: run {
                // Same reset for the co-borrower name on recycled rows.
                val borrowerView: TextView = rowView.findViewById(ViewIds.coBorrowerName)
                borrowerView.visibility = View.GONE
            }
        }

    }
}
