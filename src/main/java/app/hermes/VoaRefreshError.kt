package app.hermes

import com.apollographql.apollo3.api.EnumType

enum class VoaRefreshError(val rawValue: String) {
  /** Account is behind MFA */
  MFA("MFA"),
  /** User needs to take some other action for this account to be refreshed */
  NEEDS_USER_ACTION("NEEDS_USER_ACTION"),
  /** Invalid credentials on account, but user can take action */
  INVALID_CREDENTIALS("INVALID_CREDENTIALS"),
  /** Some other reason */
  OTHER("OTHER"),
  /** Invalid credentials on account, user cannot take action */
  INVALID_CREDENTIALS_NO_ACTION("INVALID_CREDENTIALS_NO_ACTION"),
  /** The refresh period has expired for this account */
  REFRESH_PERIOD_EXPIRED("REFRESH_PERIOD_EXPIRED"),
  /** The refresh for this account failed due to a retriable error. */
  RETRIABLE_REFRESH_ERROR("RETRIABLE_REFRESH_ERROR"),
  /** Constant for unknown enum values */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    /**
     * This string differs from the class name, so renaming the class leaves it unchanged.
     */
    val type = EnumType("VoaRefreshErrorEnum")

    /**
     * An error string added later parses as UNKNOWN__ rather than throwing, so callers must handle
     * that case.
     */
    fun fromRawValue(rawValue: String): VoaRefreshError = values().find { it.rawValue == rawValue } ?:
        UNKNOWN__
  }
}
