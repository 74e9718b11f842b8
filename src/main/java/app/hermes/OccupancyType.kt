package app.hermes

import com.apollographql.apollo3.api.EnumType

enum class OccupancyType(val rawValue: String) {
  /** Occupancy Type: Primary residence */
  OWNER_OCCUPIED("OWNER_OCCUPIED"),
  /** Occupancy Type: Investment property */
  NON_OWNER_OCCUPIED("NON_OWNER_OCCUPIED"),
  /** Occupancy Type: Second home */
  SECOND_HOME("SECOND_HOME"),
  /** Constant for unknown enum values */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type = EnumType("PricingMortechOccupancyType")

    /**
     * "PRIMARY" or any other unlisted label returns UNKNOWN__; only the three listed strings map
     * to real occupancies.
     */
    fun fromRawValue(rawValue: String): OccupancyType = values().find { it.rawValue == rawValue } ?:
        UNKNOWN__
  }
}
