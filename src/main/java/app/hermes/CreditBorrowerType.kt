package app.hermes

import com.apollographql.apollo3.api.EnumType

enum class CreditBorrowerType(val rawValue: String) {
  /** The primary borrower of the loan */
  BORROWER("BORROWER"),
  /** The co-borrower of the loan */
  CO_BORROWER("CO_BORROWER"),
  /** Constant for unknown enum values */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type = EnumType("CreditBorrowerTypeEnum")

    /**
     * A string matching no entry, such as "COBORROWER", returns UNKNOWN__ rather than throwing.
     */
    fun fromRawValue(rawValue: String): CreditBorrowerType = values().find { it.rawValue ==
        rawValue } ?: UNKNOWN__
  }
}
