package app.hermes

import com.apollographql.apollo3.api.EnumType

enum class CashOutReason(val rawValue: String) {
  /** Any other reason */
  OTHER("OTHER"),
  /** For the purpose of using cash-out funds to repay student loan debt */
  STUDENT_LOAN_REPAYMENT("STUDENT_LOAN_REPAYMENT"),
  /** Constant for unknown enum values */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    /**
     * This string differs from the class name; renaming the class leaves it as written.
     */
    val type = EnumType("PricingMortechCashOutReason")

    fun fromRawValue(rawValue: String): CashOutReason = values().find { it.rawValue == rawValue } ?:
        UNKNOWN__
  }
}
