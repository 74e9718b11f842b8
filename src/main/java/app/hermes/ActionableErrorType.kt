/*
 * Maps the error-type strings used by the GraphQL schema to enum constants. Each constant keeps
 * its exact wire string in rawValue, and fromRawValue turns a string back into a constant, falling
 * back to UNKNOWN__ for any string not listed.
 */
package app.hermes

import com.apollographql.apollo3.api.EnumType

// -> String
// default = UNKNOWN__
enum class ActionableErrorType(
  val rawValue: String
) {
  /**
   * A listed schema value, separate from the UNKNOWN__ fallback; only the exact string
   * UNKNOWN_ERROR yields it.
   */
  UNKNOWN_ERROR("UNKNOWN_ERROR"),
  EXPIRED_SEARCH_ERROR("EXPIRED_SEARCH_ERROR"),
  MISSING_OB_LOAN_ERROR("MISSING_OB_LOAN_ERROR"),
  INVALID_PRODUCT_ERROR("INVALID_PRODUCT_ERROR"),
  ALREADY_LOCKED_ERROR("ALREADY_LOCKED_ERROR"),
  UNAUTHORIZED_ERROR("UNAUTHORIZED_ERROR"),
  INVALID_CREDENTIALS_ERROR("INVALID_CREDENTIALS_ERROR"),
  ITEM_NOT_FOUND_ERROR("ITEM_NOT_FOUND_ERROR"),
  CREDENTIALS_NOT_FOUND_ERROR("CREDENTIALS_NOT_FOUND_ERROR"),
  LOAN_UPDATE_ERROR("LOAN_UPDATE_ERROR"),
  ENCOMPASS_PULL_ERROR("ENCOMPASS_PULL_ERROR"),
  BUSINESS_CHANNEL_MISMATCH_ERROR("BUSINESS_CHANNEL_MISMATCH_ERROR"),
  CONCURRENT_LOAN_ACCESS_ERROR("CONCURRENT_LOAN_ACCESS_ERROR"),
  LOCK_DESK_CLOSED_ERROR("LOCK_DESK_CLOSED_ERROR"),
  ALREADY_PENDING_ERROR("ALREADY_PENDING_ERROR"),
  COMPLIANCE_QUESTION_ANSWER_ERROR("COMPLIANCE_QUESTION_ANSWER_ERROR"),
  LOAN_ACCESS_ERROR("LOAN_ACCESS_ERROR"),
  PROPERTY_TBD_ERROR("PROPERTY_TBD_ERROR"),
  UNKNOWN__("UNKNOWN__")
  ;

  companion object {
    private val type: EnumType = EnumType("ObActionableErrorTypeEnum")

    /**
     * Scans values() with an exact, case-sensitive match, so "expired_search_error" gives
     * UNKNOWN__ rather than EXPIRED_SEARCH_ERROR.
     */
    fun fromRawValue(rawValue: String): ActionableErrorType =
        values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
