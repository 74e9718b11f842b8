/*
 * Bundles the net-pay loans with their summary. empty uses no loans and NetPaySummary.zero, while
 * default uses MimeroNetPayLoan.empty and NetPaySummary.empty.
 */
package mimero

data class MimeroNetPay(
    val loans: List<MimeroNetPayLoan>,
    val netPaySummary: NetPaySummary
){
    companion object {
        @JvmStatic
        val empty : MimeroNetPay
            get() = EMPTY
        @JvmStatic
        val default : MimeroNetPay
            get() = DEFAULT
        private val DEFAULT =
            MimeroNetPay(loans = MimeroNetPayLoan.empty , netPaySummary = NetPaySummary.empty)
        private val EMPTY =
            MimeroNetPay(loans = emptyList() , netPaySummary = NetPaySummary.zero)
    }
}
