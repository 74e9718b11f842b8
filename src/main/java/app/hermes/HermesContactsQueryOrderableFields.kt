/*
 * Names the contact fields a query can be ordered by, for use in HermesContactsQueryOrdering;
 * fromRawValue matches rawValue exactly and otherwise falls back to UNKNOWN__.
 */
package app.hermes

import com.apollographql.apollo3.api.EnumType

enum class HermesContactsQueryOrderableFields(val rawValue: String) {
  EMAIL("EMAIL"), 
  FIRST_NAME("FIRST_NAME"), 
  LAST_NAME("LAST_NAME"), 
  CREATED_AT("CREATED_AT"), 
  UPDATED_AT("UPDATED_AT"), 
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
          name = "HermesContactsQueryOrderableFields"
        )

    fun fromRawValue(rawValue: kotlin.String): HermesContactsQueryOrderableFields = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
