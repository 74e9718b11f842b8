package app.hermes

import com.apollographql.apollo3.api.EnumType

enum class CoverageType(val rawValue: String) {
  /** Monthly coverage type */
  MONTHLY("MONTHLY"),
  /** Single coverage type */
  SINGLE("SINGLE"),
  /** Constant for unknown enum values */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type = EnumType("PricingMortechCoverageType")

    /**
     * Lookup scans entries in declaration order; raw values are unique, so at most one matches.
     */
    fun fromRawValue(rawValue: String): CoverageType = values().find { it.rawValue == rawValue } ?:
        UNKNOWN__
  }
}
