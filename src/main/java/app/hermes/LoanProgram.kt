package app.hermes

import com.apollographql.apollo3.api.EnumType

enum class LoanProgram(val rawValue: String) {
  /** No subordinate financing */
  NONE("NONE"),
  /** Subordinate financing to be included */
  SUBORDINATE_FINANCING("SUBORDINATE_FINANCING"),
  /** Community/Additional Second */
  COMMUNITY_SECOND("COMMUNITY_SECOND"),
  /** Constant for unknown enum values */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type = EnumType("PricingMortechLoanProgram")

    /**
     * Unmatched input, including lowercase "none", falls back to UNKNOWN__ rather than NONE.
     */
    fun fromRawValue(rawValue: String): LoanProgram = values().find { it.rawValue == rawValue } ?:
        UNKNOWN__
  }
}
