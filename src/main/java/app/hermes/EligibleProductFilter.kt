package app.hermes

import com.apollographql.apollo3.api.EnumType

public enum class EligibleProductFilter(
  /**
   * The raw value of the enum.
   */
  public val rawValue: String
) {
  /**
   * Returns all products.
   */
  ALL(
      "ALL"
  ),
  /**
   * Return all eligible products.
   */
  ELIGIBLE_ONLY(
      "ELIGIBLE_ONLY"
  ),
  /**
   * Return all ineligible products.
   */
  INELIGIBLE_ONLY(
      "INELIGIBLE_ONLY"
  ),
  /**
   * Constant for unknown raw values
   */
  UNKNOWN__(
      "UNKNOWN__"
  );

  /**
   * An unrecognised filter string becomes UNKNOWN__, which is distinct from ALL and from both
   * eligibility filters.
   */
  public companion object {
    public val type: EnumType = EnumType("EligibleProductFilter")

    /**
     * Find a EligibleProductFilter from its raw representation.
     */
    public fun fromRawValue(rawValue: String): EligibleProductFilter = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
