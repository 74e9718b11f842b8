/*
 * Holds the draw totals as a PayTotals, pairing the previous and total balances with per-type
 * MimeroDrawBalance entries and a fixed label resource. The companion hands out one shared
 * zero-valued instance.
 */
package mimero

import com.ralmetia.loans.client.AppResources.R
import java.math.BigDecimal

data class MimeroDraw(
    override val previousBalance: BigDecimal,
    override val totalBalance: BigDecimal,
    override val balances: List<MimeroDrawBalance>
): PayTotals {
    override val labelRes: Int
        get() = R.string.mimero_draws_draw_balance

    companion object {
        private val EMPTY = MimeroDraw(
            previousBalance = BigDecimal.ZERO,
            totalBalance = BigDecimal.ZERO,
            balances = emptyList()
        )
        @JvmStatic
        val empty: MimeroDraw
            get() = EMPTY
    }
}
