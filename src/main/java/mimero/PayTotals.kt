package mimero

import java.math.BigDecimal

/**
 * Totals here are non-null; NetPaySummary allows null amounts instead.
 */
public interface PayTotals {

  public val transactionCount: Int

  public val totalLoanAmount: BigDecimal

  public val totalCompensation: BigDecimal

  public val transactions2: List<MimeroSummary>
}
