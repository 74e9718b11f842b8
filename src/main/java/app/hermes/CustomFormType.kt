/*
 * Lists form types, each holding its exact wire string, and turns incoming strings back into
 * constants, with UNKNOWN__ as the fallback.
 */
package app.hermes

import com.apollographql.apollo3.api.EnumType

enum class CustomFormType(val rawValue: String) {
  PREQUAL("PREQUAL"),
  PRE_APPROVAL("PRE_APPROVAL"),
  LOAN_APP("LOAN_APP"),
  OB_PRICING("OB_PRICING"),
  OB_PRICING_V2("OB_PRICING_V2"),
  CREDIT_AUTH_FLOW("CREDIT_AUTH_FLOW"),
  ECONSENT_TEMPLATE("ECONSENT_TEMPLATE"),
  CREDIT_AUTHORIZATION_TEMPLATE("CREDIT_AUTHORIZATION_TEMPLATE"),
  SHARE_INFO_AUTHORIZATION_TEMPLATE("SHARE_INFO_AUTHORIZATION_TEMPLATE"),
  ECONSENT_REQUEST("ECONSENT_REQUEST"),
  CREDIT_AUTH_REQUEST("CREDIT_AUTH_REQUEST"),
  SHARE_INFO_REQUEST("SHARE_INFO_REQUEST"),
  /** Constant for unknown enum values */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type = EnumType("CustomFormType")

    /**
     * Scans values() with a case-sensitive match; any unmatched string yields UNKNOWN__ instead of
     * the exception valueOf would throw.
     */
    fun fromRawValue(rawValue: String): CustomFormType = values().find { it.rawValue == rawValue } ?:
        UNKNOWN__
  }
}
