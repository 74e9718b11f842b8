package app.hermes

import com.apollographql.apollo3.api.EnumType

enum class DeliveryType(val rawValue: String) {
  /** Loans will be sold on a best efforts basis */
  BEST_EFFORTS("BEST_EFFORTS"),
  /** Loans will be sold on a mandatory basis */
  MANDATORY("MANDATORY"),
  /** Loans will be sold on a combination of best efforts and mandatory */
  BOTH("BOTH"),
  /** Constant for unknown enum values */
  UNKNOWN__("UNKNOWN__"),
  /**
   * The semicolon ends the entry list; Kotlin requires it because the companion object follows.
   */
  ;

  companion object {
    val type = EnumType("PricingMortechDeliveryType")

    fun fromRawValue(rawValue: String): DeliveryType = values().find { it.rawValue == rawValue } ?:
        UNKNOWN__
  }
}
