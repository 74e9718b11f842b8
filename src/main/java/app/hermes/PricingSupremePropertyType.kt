/*
 * Lists pricing property types as wire strings, including a declared UNKNOWN that is separate from
 * the UNKNOWN__ fallback.
 */
package app.hermes

import com.apollographql.apollo3.api.EnumType

enum class PricingSupremePropertyType(val rawValue: String) {
  UNKNOWN("UNKNOWN"), 
  DETACHED_CONDO("DETACHED_CONDO"), 
  PUD("PUD"), 
  COOPERATIVE("COOPERATIVE"), 
  ATTACHED("ATTACHED"), 
  CONDOMINIUM("CONDOMINIUM"), 
  DETACHED("DETACHED"), 
  HIGH_RISE_CONDOMINIUM("HIGH_RISE_CONDOMINIUM"), 
  MANUFACTURED_HOUSING("MANUFACTURED_HOUSING"), 
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(name = "PricingSupremePropertyType")

    /**
     * Scans a fresh values() array linearly. "CONDOMINIUM" matches only CONDOMINIUM, not
     * HIGH_RISE_CONDOMINIUM, and "condo" falls back to UNKNOWN__.
     */
    fun fromRawValue(rawValue: kotlin.String): PricingSupremePropertyType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
