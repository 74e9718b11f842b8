package mimero

import java.math.BigDecimal

/**
 * A balance group (draws or held): its label, both balances and the typed balances inside it.
 */
public interface PayTotals {

  public val labelRes: Int

  public val previousBalance: BigDecimal

  public val totalBalance: BigDecimal

  public val balances: List<MimeroSummary>
}
