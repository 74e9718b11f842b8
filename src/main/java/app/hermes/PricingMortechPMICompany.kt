package app.hermes

import com.apollographql.apollo3.api.EnumType

/**
 * Each rawValue is an explicit string that equals its constant name, and lookup compares that
 * string, not the name. Renaming a constant alone changes nothing that fromRawValue matches.
 */
public enum class PricingMortechPMICompany(
  /**
   * The raw value of the enum.
   */
  public val rawValue: String
) {
  BEST_EXECUTION(
      "BEST_EXECUTION"
  ),
  /**
   * Genworth
   */
  GENWORTH(
      "GENWORTH"
  ),
  /**
   * MGIC
   */
  MGIC(
      "MGIC"
  ),
  UG(
      "UG"
  ),
  /**
   * Radian Standard
   */
  RADIAN_STANDARD(
      "RADIAN_STANDARD"
  ),
  /**
   * Arch MI Credit Union
   */
  ARCH_MI_CREDIT_UNION(
      "ARCH_MI_CREDIT_UNION"
  ),
  /**
   * MGIC Credit Union
   */
  MGIC_CU(
      "MGIC_CU"
  ),
  /**
   * Essent
   */
  ESSENT(
      "ESSENT"
  ),
  /**
   * MGIC live pricing
   */
  MGIC_LIVE_PRICING(
      "MGIC_LIVE_PRICING"
  ),
  /**
   * MGIC Credit Union live pricing
   */
  MGIC_CU_LIVE_PRICING(
      "MGIC_CU_LIVE_PRICING"
  ),
  /**
   * UG live pricing
   */
  UG_LIVE(
      "UG_LIVE"
  ),
  /**
   * National MI
   */
  NATIONAL_MI(
      "NATIONAL_MI"
  ),
  /**
   * Arch MI
   */
  ARCH_MI(
      "ARCH_MI"
  ),
  /**
   * Essent Credit Union
   */
  ESSENT_CU(
      "ESSENT_CU"
  ),
  /**
   * Constant for unknown raw values
   */
  UNKNOWN__(
      "UNKNOWN__"
  );

  /**
   * A company string not listed here, or spelled in another case, falls back to UNKNOWN__ instead
   * of failing.
   */
  public companion object {
    public val type: EnumType = EnumType("PricingMortechPMICompany")

    /**
     * Find a PricingMortechPMICompany from its raw representation.
     */
    public fun fromRawValue(rawValue: String): PricingMortechPMICompany = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
