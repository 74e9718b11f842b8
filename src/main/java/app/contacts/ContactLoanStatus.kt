/*
 * Turns an app user's loans into a one-line status text, taken from the most recently updated
 * loan's milestones or, when there are no loans, from whether loan applications exist.
 */
package app.contacts

import contacts.Contact.AppUserContact

object ContactLoanStatus {
    private val AppUserContact.loanStatus: String get() {
        val loans = this.loans
        if (loans != null && loans.isNotEmpty()) {
            // Newest first: the comparator swaps its arguments, so the largest updatedAt comes
            // first and a null one sorts last.
            val mostRecentLoan = loans.sortedWith { loan1, loan2 ->
                compareValues(loan2.updatedAt, loan1.updatedAt)
            }.first()
            val milestones = mostRecentLoan.loanMilestones
            if (milestones != null && milestones.isNotEmpty()) {
                milestones.forEachIndexed { index, loanMilestone ->
                    if (loanMilestone.isCurrentMilestone) {
                        return if (index == milestones.lastIndex) {
                            "Completed"
                        } else {
                            "Up Next: ${milestones[index].name}"
                        }
                    }
                }
            }
            // Also reached when the newest loan has milestones but none is flagged current, even
            // if loan applications exist.
            return "No Loan Information"
        }
        return if (loanApps?.isNotEmpty() == true) {
            "Loan Application In Progress"
        } else {
            "No Loan Application"
        }
    }

    fun loanStatus(contact: AppUserContact): String {
        return contact.loanStatus
    }
}
