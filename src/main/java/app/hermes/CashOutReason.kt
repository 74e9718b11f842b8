package app.hermes

import i6.t_2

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
    val type = t_2("PricingMortechCashOutReason")

    fun fromRawValue(rawValue: String): CashOutReason = values().find { it.rawValue == rawValue } ?:
        UNKNOWN__
  }
}
