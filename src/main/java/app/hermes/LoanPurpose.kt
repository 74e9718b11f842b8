package app.hermes

import com.apollographql.apollo3.api.EnumType

/**
 * Each raw value equals its constant name, so renaming a constant without changing its string
 * makes lookups and constant disagree.
 */
enum class LoanPurpose(val rawValue: String) {
  /** Purchase of the secured property */
  PURCHASE("PURCHASE"),
  /** Refinance of secured property */
  RATE_OR_TERM_REFINANCE("RATE_OR_TERM_REFINANCE"),
  /** Cash-Out Refinance for secured property */
  CASH_OUT_REFINANCE("CASH_OUT_REFINANCE"),
  /** Home Equity loan for secured property */
  HOME_EQUITY("HOME_EQUITY"),
  /** Home equity line of credit for secured property */
  HELOC("HELOC"),
  /** VA Streamline Refinance without credit or appraisal */
  STREAMLINE_WITHOUT_CREDIT_OR_APPRAISAL("STREAMLINE_WITHOUT_CREDIT_OR_APPRAISAL"),
  /** VA IRRRL without credit or appraisal */
  IRRRL_WITHOUT_CREDIT_OR_APPRAISAL("IRRRL_WITHOUT_CREDIT_OR_APPRAISAL"),
  /** VA Streamline Refinance with credit and appraisal */
  STREAMLINE_WITH_CREDIT_AND_APPRAISAL("STREAMLINE_WITH_CREDIT_AND_APPRAISAL"),
  /** VA IRRRL with credit and appraisal */
  IRRRL_WITH_CREDIT_AND_APPRAISAL("IRRRL_WITH_CREDIT_AND_APPRAISAL"),
  /** Purchase of HUD REO property */
  PURCHASE_HUD_REO("PURCHASE_HUD_REO"),
  /** VA Streamline with credit no appraisal */
  STREAMLINE_WITH_CREDIT_WITHOUT_APPRAISAL("STREAMLINE_WITH_CREDIT_WITHOUT_APPRAISAL"),
  /** VA Streamline without credit with appraisal */
  STREAMLINE_WITHOUT_CREDIT_WITH_APPRAISAL("STREAMLINE_WITHOUT_CREDIT_WITH_APPRAISAL"),
  /** VA IRRRL with credit no appraisal */
  IRRRL_WITH_CREDIT_WITHOUT_APPRAISAL("IRRRL_WITH_CREDIT_WITHOUT_APPRAISAL"),
  /** VA IRRRL without credit with appraisal */
  IRRRL_WITHOUT_CREDIT_WITH_APPRAISAL("IRRRL_WITHOUT_CREDIT_WITH_APPRAISAL"),
  /** Constant for unknown enum values */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type = EnumType("PricingMortechLoanPurpose")

    /**
     * values() builds a new array on each call and the scan is linear over fifteen entries; an
     * unmatched string gives UNKNOWN__.
     */
    fun fromRawValue(rawValue: String): LoanPurpose = values().find { it.rawValue == rawValue } ?:
        UNKNOWN__
  }
}
