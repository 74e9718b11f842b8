/*
 * Maps CRM contact vendor strings to constants, and returns UNKNOWN__ for any string not listed.
 */
package app.hermes

import com.apollographql.apollo3.api.EnumType

// -> String
// default = UNKNOWN__
enum class CRMContactVendor(
  val rawValue: String
) {
  // CRM Contact Vendors
  SUREFIRE("SUREFIRE"),
  TOTAL_EXPERT("TOTAL_EXPERT"),
  MOCK_VENDOR("MOCK_VENDOR"),
  /**
   * NONE is a real schema value; only the exact string NONE yields it, never the fallback.
   */
  NONE("NONE"),
  UNKNOWN__("UNKNOWN__")
  ;

  companion object {
    private val type: EnumType = EnumType("CRMContactVendor")

    fun fromRawValue(rawValue: String): CRMContactVendor =
        values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
