package app.hermes

import com.apollographql.apollo3.api.EnumType

/**
 * Lookup is exact and case-sensitive, so "share_app" or any unlisted email type resolves to
 * UNKNOWN__.
 */
public enum class EmailType(
  /** The raw value of the enum. */
  public val rawValue: String
) {
  PRE_QUALIFICATION(
      "PRE_QUALIFICATION"
  ),
  PRE_APPROVAL(
      "PRE_APPROVAL"
  ),
  UNFINISHED_LOAN_APP_REMINDER(
      "UNFINISHED_LOAN_APP_REMINDER"
  ),
  INCOMPLETE_TASKS_REMINDER(
      "INCOMPLETE_TASKS_REMINDER"
  ),
  /** User sharing the app */
  SHARE_APP(
      "SHARE_APP"
  ),
  /** Partner user sharing the app */
  PARTNER_SHARE_APP(
      "PARTNER_SHARE_APP"
  ),
  /** App shared by a partner */
  SHARE_APP_FROM_PARTNER(
      "SHARE_APP_FROM_PARTNER"
  ),
  /** App shared by a borrower */
  SHARE_APP_FROM_BORROWER(
      "SHARE_APP_FROM_BORROWER"
  ),
  /** Constant for unknown raw values */
  UNKNOWN__(
      "UNKNOWN__"
  );

  /**
   * values() builds a fresh array per call, so each lookup is a linear scan of nine entries.
   */
  public companion object {
    public val type: EnumType = EnumType("EmailType")

    /** Find a EmailType from its raw representation. */
    public fun fromRawValue(rawValue: String): EmailType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
