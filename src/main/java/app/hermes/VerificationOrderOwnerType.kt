/*
 * Maps owner-type strings to LOAN or USER_LOAN_APP by exact rawValue match, and returns UNKNOWN__
 * for any unlisted string.
 */
package app.hermes

import com.apollographql.apollo3.api.EnumType

// -> String
// default = UNKNOWN__
enum class VerificationOrderOwnerType(
  val rawValue: String
) {
  LOAN("LOAN"),

  USER_LOAN_APP("USER_LOAN_APP"),

  UNKNOWN__("UNKNOWN__")
  ;

  companion object {
    private val type: EnumType = EnumType("VerificationOrderOwnerType")

    fun fromRawValue(rawValue: String): VerificationOrderOwnerType =
        values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
