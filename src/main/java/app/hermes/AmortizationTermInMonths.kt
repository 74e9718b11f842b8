/*
 * Enumerates amortization terms as wire strings, with an UNKNOWN__ fallback in fromRawValue.
 */
package app.hermes

import com.apollographql.apollo3.api.EnumType

enum class AmortizationTermInMonths(val rawValue: String) {
  UNKNOWN("UNKNOWN"), 
  TERM_120("TERM_120"), 
  TERM_180("TERM_180"), 
  TERM_240("TERM_240"), 
  TERM_360("TERM_360"), 
  /**
   * TERM_300 is declared after TERM_360, so ordinal order does not follow term length:
   * TERM_300.ordinal is 5 while TERM_360.ordinal is 4.
   */
  TERM_300("TERM_300"), 
  TERM_480("TERM_480"), 
  TERM_60("TERM_60"), 
  TERM_84("TERM_84"), 
  TERM_24("TERM_24"), 
  TERM_36("TERM_36"), 
  TERM_48("TERM_48"), 
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
          name = "AmortizationTermInMonths"
        )

    fun fromRawValue(rawValue: kotlin.String): AmortizationTermInMonths = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
