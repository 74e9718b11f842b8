/*
 * Maps lock-status strings to LOCKED or PENDING by exact match, and returns UNKNOWN__ for anything
 * else.
 */
package app.hermes

import com.apollographql.apollo3.api.EnumType

// -> String
// default = UNKNOWN__
enum class LockedStatus(
  val rawValue: String
) {
  LOCKED("LOCKED"),

  PENDING("PENDING"),

  UNKNOWN__("UNKNOWN__")
  ;

  companion object {
    private val type: EnumType = EnumType("ObLockedStatusEnum")

    fun fromRawValue(rawValue: String): LockedStatus =
        values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
