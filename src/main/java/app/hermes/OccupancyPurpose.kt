/*
 * Maps occupancy-purpose strings to constants by exact rawValue match, and returns UNKNOWN__ for
 * unlisted strings.
 */
package app.hermes

import com.apollographql.apollo3.api.EnumType

// -> String
// default = UNKNOWN__
enum class OccupancyPurpose(
  val rawValue: String
) {
  /**
   * A schema value distinct from UNKNOWN__; only the exact string UNKNOWN returns it.
   */
  UNKNOWN("UNKNOWN"),

  PRIMARY_RESIDENCE("PRIMARY_RESIDENCE"),

  INVESTMENT("INVESTMENT"),

  SECONDARY_VACATION("SECONDARY_VACATION"),

  UNKNOWN__("UNKNOWN__")
  ;

  companion object {
    private val type: EnumType = EnumType("OccupancyPurpose")

    fun fromRawValue(rawValue: String): OccupancyPurpose =
        values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
