package app.hermes

import com.apollographql.apollo3.api.EnumType

enum class PrepaymentPenaltyType(val rawValue: String) {
  /** No prepayment penalty */
  NONE("NONE"),
  /** 1 year */
  ONE_YEAR("ONE_YEAR"),
  /** 2 years */
  TWO_YEAR("TWO_YEAR"),
  /** 3 years */
  THREE_YEAR("THREE_YEAR"),
  /** 4 years */
  FOUR_YEAR("FOUR_YEAR"),
  /** 5 years */
  FIVE_YEAR("FIVE_YEAR"),
  /** Constant for unknown enum values */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type = EnumType("PrepaymentPenaltyType")

    /**
     * Exact, case-sensitive match over all entries; any unrecognised string, including empty,
     * gives UNKNOWN__ instead of throwing.
     */
    fun fromRawValue(rawValue: String): PrepaymentPenaltyType = values().find { it.rawValue ==
        rawValue } ?: UNKNOWN__
  }
}
