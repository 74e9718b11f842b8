/*
 * Maps amortization kinds to their wire strings; fromRawValue turns unmatched or differently cased
 * input, such as "fixed", into UNKNOWN__.
 */
package app.hermes

import com.apollographql.apollo3.api.EnumType

enum class AmortizationType(val rawValue: String) {
  ARM("ARM"), 
  FIXED("FIXED"), 
  GPM_RATE("GPM_RATE"), 
  OTHER("OTHER"), 
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(name = "AmortizationType")

    fun fromRawValue(rawValue: kotlin.String): AmortizationType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
