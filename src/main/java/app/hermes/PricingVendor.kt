/*
 * Lists the pricing vendors as wire strings; fromRawValue returns the matching constant, or
 * UNKNOWN__ when nothing matches.
 */
package app.hermes

import com.apollographql.apollo3.api.EnumType

enum class PricingVendor(val rawValue: String) {
  MORTECH("MORTECH"), 
  OPTIMAL_BLUE("OPTIMAL_BLUE"), 
  SUPREME("SUPREME"), 
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(name = "PricingVendor")

    fun fromRawValue(rawValue: kotlin.String): PricingVendor = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
