/*
 * Common shape for a group of transactions with a total, where type may be null.
 */
package mimero

import java.math.BigDecimal

interface MimeroSummary {
    val total: BigDecimal
    val transactions: List<Transaction>
    val type: String?
}
