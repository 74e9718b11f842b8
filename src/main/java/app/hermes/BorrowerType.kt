/*
 * Maps borrower-type strings to constants by exact rawValue match, and returns UNKNOWN__ for any
 * string not listed.
 */
package app.hermes

import com.apollographql.apollo3.api.EnumType

// -> String
// default = UNKNOWN__
enum class BorrowerType(
  val rawValue: String
) {
  BORROWER("BORROWER"),

  CO_BORROWER("CO_BORROWER"),

  JOINT("JOINT"),

  UNKNOWN__("UNKNOWN__")
  ;

  companion object {
    private val type: EnumType = EnumType("BorrowerTypeEnum")

    fun fromRawValue(rawValue: String): BorrowerType =
        values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
