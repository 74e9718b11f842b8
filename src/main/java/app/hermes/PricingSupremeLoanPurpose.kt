/*
 * Lists pricing loan purposes, each with a wire string equal to its constant name.
 */
package app.hermes

import com.apollographql.apollo3.api.EnumType

enum class PricingSupremeLoanPurpose(val rawValue: String) {
  UNKNOWN("UNKNOWN"), 
  PURCHASE("PURCHASE"), 
  RATE_TERM_REFINANCE("RATE_TERM_REFINANCE"), 
  CASH_OUT_REFINANCE("CASH_OUT_REFINANCE"), 
  NON_CASH_OUT_REFINANCE("NON_CASH_OUT_REFINANCE"), 
  CONSTRUCTION("CONSTRUCTION"), 
  CONSTRUCTION_PERM("CONSTRUCTION_PERM"), 
  OTHER("OTHER"), 
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
          name = "PricingSupremeLoanPurpose"
        )

    /**
     * Both UNKNOWN and UNKNOWN__ are declared. "UNKNOWN" finds the declared UNKNOWN constant,
     * while any unmatched string, such as "REFINANCE", falls back to UNKNOWN__.
     */
    fun fromRawValue(rawValue: kotlin.String): PricingSupremeLoanPurpose = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
