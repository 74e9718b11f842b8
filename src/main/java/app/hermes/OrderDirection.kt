/*
 * Maps sort-direction strings to ASC or DESC, and returns UNKNOWN__ for anything else, including
 * lowercase "asc".
 */
package app.hermes

import com.apollographql.apollo3.api.EnumType

// -> String
// default = UNKNOWN__
enum class OrderDirection(
  val rawValue: String
) {
  ASC("ASC"),

  DESC("DESC"),

  UNKNOWN__("UNKNOWN__")
  ;

  companion object {
    private val type: EnumType = EnumType("OrderDirectionEnum")

    fun fromRawValue(rawValue: String): OrderDirection =
        values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
