/*
 * Enumerates VA type options for pricing, with an UNKNOWN__ fallback for unmatched strings.
 */
package app.hermes

import com.apollographql.apollo3.api.EnumType

enum class PricingMortechVaType(val rawValue: String) {
  REGULAR("REGULAR"), 
  RESERVE("RESERVE"), 
  EXEMPT("EXEMPT"), 
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * The schema name writes "VA" in capitals, so it differs from the Kotlin class name.
     */
    val type: EnumType = EnumType(
          name = "PricingMortechVAType"
        )

    fun fromRawValue(rawValue: kotlin.String): PricingMortechVaType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
