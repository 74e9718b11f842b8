/*
 * Holds the single actionable error kind INVALID_DATA, and fromRawValue returns UNKNOWN__ for any
 * other string.
 */
package app.hermes

import com.apollographql.apollo3.api.EnumType

enum class AusActionableErrorEnum(val rawValue: String) {
  INVALID_DATA("INVALID_DATA"), 
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
          name = "AusActionableErrorEnum"
        )

    fun fromRawValue(rawValue: kotlin.String): AusActionableErrorEnum = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
