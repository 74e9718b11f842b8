/*
 * Renders one loan as a list card and reports taps on it. bind rebuilds the view binding from the
 * item view, writes a title from the borrowers, shows or hides the document and milestone sections
 * by the loan's two partner flags, and then sets the milestone line, the subtitle and the click
 * listener. updateProgress fills the document count and is reached only from bind, once binding is
 * assigned and context is non-null.
 */
package app.loans.list

import android.content.Context
import android.view.View
import app.binding.LoanListItemBinding
import app.drawing.formatDisplayDate
import app.drawing.hide
import app.drawing.parseDateOrNull
import app.drawing.setCardElevationDp
import app.drawing.show
import app.loan.Loan2
import app.loan2.FabHelper as ColorResolver
import app.loan2.LoanRepository
import com.ralmetia.loans.client.AppResources.R

class LoanExperienceViewHolder(
    private val context: Context?,
    private val loanRequestUtils: LoanRepository,
    v: View,
    private val clickHandler: (Loan2) -> Unit,
) : BaseViewHolder(v) {
    /**
     * Reassigned on every bind from the current item view, so it must be set before updateProgress
     * runs.
     */
    private lateinit var binding: LoanListItemBinding

    /**
     * A missing partner task count becomes 0 to 0 and, like any zero total, shows the no-documents
     * message; otherwise a ratio is shown, such as 2 of 3 in caution color or 3 of 3 in success
     * color.
     */
    private fun updateProgress(loan: Loan2) {
        binding.docCompletedText.show()

        // Get progress from partnerTaskCount
        val progress = when {
            loan.partnerTaskCount != null -> {
                val completed = loan.partnerTaskCount!!.complete
                val total = loan.partnerTaskCount!!.total
                completed to total
            }
            else -> 0 to 0
        }

        val (completedCount, totalCount) = progress

        when {
            totalCount == 0 -> {
                binding.docCompletedText.text = context!!.getString(R.string.no_docs_requested)
                binding.docCompletedText.setTextColor(ColorResolver.resolveColor(context, R.color.sn_color_primary_50))
            }
            else -> {
                binding.loanDocContainer.show()

                binding.docCompletedText.text = context!!.getString(
                    R.string.ratio_completed,
                    completedCount.toString(),
                    totalCount.toString()
                )
                binding.docCompletedText.setTextColor(
                    when {
                        // Only an exact match of completed and total picks success; any other pair
                        // with a non-zero total gets caution.
                        completedCount == totalCount -> ColorResolver.resolveColor(context, R.color.sn_color_success)

                        else -> ColorResolver.resolveColor(context, R.color.sn_color_caution)
                    }
                )
            }
        }
    }

    override fun bind(loan: Loan2) {
        binding = LoanListItemBinding.bind(itemView)

        // With no context, the title, sections and listener below are not touched, so a recycled
        // card keeps what its previous bind set.
        if (context == null) {
            return
        }

        // Clear any existing click listener
        binding.root.setOnClickListener(null)

        // Build the title from the borrower pairs
        if (loan.borrowerPairs.isNotEmpty()) {
            // A pair counts 2 with both borrowers, 1 with only one of them
            val otherBorrowersCount = loan.borrowerPairs.map {
                // Example: pairs (A, B), (C, none) and (none, none) count 2 + 1 + 0 = 3, which
                // gives the title A and 2 others.
                val primary = if (it.borrower != null && it.coBorrower != null) 2 else 0
                val others = if (primary == 0 && (it.borrower != null || it.coBorrower != null)) 1 else 0
                primary + others
            }.sum()


            // Build a list of all borrower names
            val allBorrowerNames = loan.borrowerPairs.flatMap { pair ->
                listOfNotNull(pair.borrower, pair.coBorrower).map { it.fullName }
            }

            // A count of 1 means exactly one name exists; a count of 2 covers either one full pair
            // or two single-borrower pairs, joined as A & B.
            val titleText = when (otherBorrowersCount) {
                0 -> "No Name"
                1 -> allBorrowerNames.joinToString("")
                2 -> allBorrowerNames.joinToString(" & ")
                else -> {
                    // First borrower's name, or the first co-borrower's if that borrower has none
                    val firstName = loan.borrowerPairs.firstOrNull { it.borrower != null }?.borrower?.fullName
                        ?: loan.borrowerPairs.first { it.coBorrower != null }.coBorrower?.fullName
                    // A count above 2 guarantees some pair has a borrower or a co-borrower, so the
                    // first call above does not throw.
                    firstName + " and " + (otherBorrowersCount - 1).toString() + " others"
                }
            }

            binding?.titleText?.text = context.getString(R.string.loan_for_no_colon, titleText)
        } else {
            // Fall back to the primary borrower
            if (loan.primaryBorrower != null) {
                binding?.titleText?.text = context.getString(
                    R.string.loan_for_no_colon,
                    loan.primaryBorrower?.fullName ?: ""
                )
            } else {
                // Fallback if no borrower name is available
                binding?.titleText?.text = context.getString(
                    R.string.loan_for_no_colon,
                    "No Name"
                )
            }
        }

        // Show doc status and milestones based on partner visibility flags
        if (loan.partnerCanViewDocStatusSection) {
            binding.loanDocContainer.show()
            binding.docCompletedText.hide()
            updateProgress(loan)
        } else {
            // Partner cannot view doc status - hide it
            binding.loanDocContainer.hide()
            // The separator is hidden whenever either section is hidden; the check further down
            // shows it again only when both are visible.
            binding.secondRowSeparator.hide()
        }

        // Show milestones if partner can view them
        if (loan.partnerCanViewMilestones) {
            binding.loanStepContainer.show()
        } else {
            // Partner cannot view milestones - hide it
            binding.loanStepContainer.hide()
            binding.secondRowSeparator.hide()
        }

        if (loan.partnerCanViewMilestones && loan.partnerCanViewDocStatusSection) {
            binding.secondRowSeparator.show()
        }

        // The bottom area and its separator disappear only when both sections are hidden; one
        // visible section keeps them.
        if (!loan.partnerCanViewDocStatusSection && !loan.partnerCanViewMilestones) {
            binding.horizontalSeparator.hide()
            binding.bottomContainer.hide()
        } else {
            binding.horizontalSeparator.show()
            binding.bottomContainer.show()
        }

        binding.card.setCardElevationDp()

        // A null first incomplete milestone means all milestones are done, shown as Complete in
        // success color; otherwise the milestone name appears in primary color.
        binding.currentLoanStepText.text =
            if (loan.firstIncompleteMilestone == null) "Complete" else loan.firstIncompleteMilestone?.name
        binding.currentLoanStepText.setTextColor(
            ColorResolver.resolveColor(
                context,
                if (loan.firstIncompleteMilestone == null) R.color.sn_color_success else R.color.sn_color_primary
            )
        )

        binding.subtitleText.text = context.getString(
            R.string.created_on,
            loan.id.guid.parseDateOrNull().formatDisplayDate()
        )

        // Set last, the listener captures this bind's loan, so a recycled card reports its current
        // loan.
        binding.root.setOnClickListener {
            clickHandler(loan)
        }
    }
}
