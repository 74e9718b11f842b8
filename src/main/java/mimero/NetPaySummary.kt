/*
 * Holds a loan total and a compensation total as nullable decimals, with two shared presets: empty
 * leaves both null and zero sets both to BigDecimal 0.
 */
package mimero

import java.math.BigDecimal

public data class NetPaySummary(
  public val totalLoanAmount: BigDecimal?,
  public val totalCompensation: BigDecimal?,
) {

  public override fun toString(): String {
    return "MimeroNetPaySummary(totalLoanAmount=$totalLoanAmount, totalCompensation=$totalCompensation)"
  }

  public companion object {

    public val empty: NetPaySummary = NetPaySummary(
      totalLoanAmount = null,
      totalCompensation = null,
    )

    /**
     * BigDecimal(0) has scale 0, so the data-class equals treats it as unequal to a zero of
     * another scale such as 0.00.
     */
    public val zero: NetPaySummary = NetPaySummary(
      totalLoanAmount = BigDecimal(0),
      totalCompensation = BigDecimal(0),
    )
  }
}
