/*
 * Groups a draw's transactions under a type string together with their total.
 */
package mimero

import java.math.BigDecimal

data class MimeroDrawBalance(
    override val type: String,
    override val total: BigDecimal,
    override val transactions: List<Transaction>
) : MimeroSummary
