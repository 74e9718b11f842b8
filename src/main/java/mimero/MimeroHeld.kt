/*
 * Holds the held balance as both a PayTotals and a MimeroSummary, so it can serve as its own
 * single balance entry. The companion shares one zero-valued instance.
 */
package mimero

import com.ralmetia.loans.client.AppResources.R
import java.math.BigDecimal

data class MimeroHeld(
    override val previousBalance: BigDecimal,
    override val totalBalance: BigDecimal, 
    override val transactions: List<Transaction>
): PayTotals, MimeroSummary {
    /**
     * total mirrors totalBalance, so the summary view and the totals view always agree.
     */
    override val total: BigDecimal get() = totalBalance
    override val labelRes: Int
        get() = R.string.mimero_draws_held_balance
    
    /**
     * Returns itself as the only summary, and type stays null because there is no per-type split.
     */
    override val balances: List<MimeroSummary>
        get() = listOf(this)

    override val type: String?
        get() = null

    companion object {
        private val EMPTY= MimeroHeld(
            previousBalance = BigDecimal.ZERO,
            totalBalance = BigDecimal.ZERO,
            transactions = emptyList()
        )

            @JvmStatic
        val empty : MimeroHeld
            get() = EMPTY
    }
}
