package app.hermes

import com.apollographql.apollo3.api.EnumType

/**
 * The type of loan document.
 */
enum class DocumentType(
  /** The raw value of the enum. */
  public val rawValue: String
) {
  /**
   * The type of document is not known.
   */
  UNKNOWN(
      "UNKNOWN"
  ),
  /** Full documentation. */
  FULL_DOCUMENTATION(
      "FULL_DOCUMENTATION"
  ),
  /** Streamline refinance. */
  STREAMLINE_REFINANCE(
      "STREAMLINE_REFINANCE"
  ),
  /** Alternative. */
  ALTERNATIVE(
      "ALTERNATIVE"
  ),
  /** Reduced. */
  REDUCED(
      "REDUCED"
  ),
  /** No documentation. */
  NO_DOCUMENTATION(
      "NO_DOCUMENTATION"
  ),
  /** No ratio. */
  NO_RATIO(
      "NO_RATIO"
  ),
  /** Limited documentation. */
  LIMITED_DOCUMENTATION(
      "LIMITED_DOCUMENTATION"
  ),
  /** No income, no employment and no assets on loan application. */
  NO_INCOME_NO_EMPLOYMENT_AND_NO_ASSETS_ON_1003(
      "NO_INCOME_NO_EMPLOYMENT_AND_NO_ASSETS_ON_1003"
  ),
  /** No income and no assets on loan application. */
  NO_INCOME_AND_NO_ASSETS_ON_1003(
      "NO_INCOME_AND_NO_ASSETS_ON_1003"
  ),
  /** No assets on loan application. */
  NO_ASSETS_ON_1003(
      "NO_ASSETS_ON_1003"
  ),
  /** No income and no employment on loan application. */
  NO_INCOME_NO_EMPLOYMENT_ON_1003(
      "NO_INCOME_NO_EMPLOYMENT_ON_1003"
  ),
  /** No income. */
  NO_INCOME_ON_1003(
      "NO_INCOME_ON_1003"
  ),
  /** No verification of stated income, employment or assets. */
  NO_VERIFICATION_OF_STATED_INCOME_EMPLOYMENT_OR_ASSETS(
      "NO_VERIFICATION_OF_STATED_INCOME_EMPLOYMENT_OR_ASSETS"
  ),
  /** No verification of stated income or assets. */
  NO_VERIFICATION_OF_STATED_INCOME_OR_ASSETS(
      "NO_VERIFICATION_OF_STATED_INCOME_OR_ASSETS"
  ),
  /** No verification of stated assets. */
  NO_VERIFICATION_OF_STATED_ASSETS(
      "NO_VERIFICATION_OF_STATED_ASSETS"
  ),
  /** No verification of stated income or employment. */
  NO_VERIFICATION_OF_STATED_INCOME_OR_EMPLOYMENT(
      "NO_VERIFICATION_OF_STATED_INCOME_OR_EMPLOYMENT"
  ),
  /** No verification of stated income. */
  NO_VERIFICATION_OF_STATED_INCOME(
      "NO_VERIFICATION_OF_STATED_INCOME"
  ),
  /** Verbal verification of Employment. */
  VERBAL_VERIFICATION_OF_EMPLOYMENT_VVOE(
      "VERBAL_VERIFICATION_OF_EMPLOYMENT_VVOE"
  ),
  /** One paystub. */
  ONE_PAYSTUB(
      "ONE_PAYSTUB"
  ),
  AND(
      "AND"
  ),
  /**
   * Constant for unknown raw values
   */
  UNKNOWN__(
      "UNKNOWN__"
  );

  /**
   * fromRawValue scans values() on every call and compares rawValue exactly, case included. Any
   * string matching no entry, an empty one included, yields UNKNOWN__, never null or an exception.
   * The raw string "UNKNOWN" maps to the declared UNKNOWN, not to UNKNOWN__, so the two are
   * distinct.
   */
  public companion object {
    /**
     * This name is fixed text, not read from the class, so renaming the Kotlin enum leaves it
     * unchanged.
     */
    public val type: EnumType = EnumType("DocumentType")

    /**
     * Find a DocumentType from its raw representation.
     */
    public fun fromRawValue(rawValue: String): DocumentType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
