/*
 * Describes one loan in the net-pay view: its number, id, borrower, description, loan amount, bps
 * and compensation.
 */
package mimero

import java.math.BigDecimal

data class MimeroNetPayLoan(
    val loanNo: String,
    val loanId: String,
    val borrower: String,
    val description: String,
    val loanAmount: BigDecimal,
    val bps: BigDecimal,
    val compensation: BigDecimal
) {
    companion object {
        /**
         * empty is a list-level default shared by every caller, and MimeroNetPay.default uses it
         * for its loans.
         */
        @JvmStatic
        val empty : List<MimeroNetPayLoan>
            get() = EMPTY

        // Only nulls are given, so this is always an empty list
        private val EMPTY = listOfNotNull<MimeroNetPayLoan>(
            null,null,null,
            null,null,null,
            null,null,null,
            null,null,null,
            null,null,null,
            null)
    }
}
