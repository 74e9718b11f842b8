package app.hermes

import com.apollographql.apollo3.api.EnumType

enum class CreditType(val rawValue: String) {
  /** A soft credit pull. */
  SOFT("SOFT"),
  /** A hard credit pull. */
  HARD("HARD"),
  /** Constant for unknown enum values */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type = EnumType("CreditTypeEnum")

    /**
     * fromRawValue("UNKNOWN__") also returns UNKNOWN__, since that constant carries its own name
     * as raw value.
     */
    fun fromRawValue(rawValue: String): CreditType = values().find { it.rawValue == rawValue } ?:
        UNKNOWN__
  }
}
