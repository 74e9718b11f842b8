/*
 * Lists property types for pricing requests, and each constant carries its exact string as
 * rawValue. Decoding goes through fromRawValue, which maps any string matching no constant to
 * UNKNOWN__ instead of throwing, so unrecognized strings still decode.
 */
package app.hermes

import com.apollographql.apollo3.api.EnumType

public enum class PricingMortechPropertyType(
  /**
   * The raw value of the enum.
   */
  public val rawValue: String
) {
  /**
   * Each rawValue equals its constant's name, and matching in fromRawValue is exact and
   * case-sensitive, so changing a constant's string changes which inputs decode to it.
   */
  ONE_UNIT(
      "ONE_UNIT"
  ),
  TWO_UNIT(
      "TWO_UNIT"
  ),
  THREE_UNIT(
      "THREE_UNIT"
  ),
  FOUR_UNIT(
      "FOUR_UNIT"
  ),
  /**
   * Co-Op
   */
  CO_OP(
      "CO_OP"
  ),
  MANUFACTURED_HOME(
      "MANUFACTURED_HOME"
  ),
  WARRANTABLE_CONDO_UNDER_5_STORIES(
      "WARRANTABLE_CONDO_UNDER_5_STORIES"
  ),
  WARRANTABLE_CONDO_5_TO_8_STORIES(
      "WARRANTABLE_CONDO_5_TO_8_STORIES"
  ),
  WARRANTABLE_CONDO_OVER_8_STORIES(
      "WARRANTABLE_CONDO_OVER_8_STORIES"
  ),
  NON_WARRANTABLE_CONDO_UNDER_5_STORIES(
      "NON_WARRANTABLE_CONDO_UNDER_5_STORIES"
  ),
  NON_WARRANTABLE_CONDO_5_TO_8_STORIES(
      "NON_WARRANTABLE_CONDO_5_TO_8_STORIES"
  ),
  NON_WARRANTABLE_CONDO_OVER_8_STORIES(
      "NON_WARRANTABLE_CONDO_OVER_8_STORIES"
  ),
  CONDOTEL_CONDO_UNDER_STORIES(
      "CONDOTEL_CONDO_UNDER_STORIES"
  ),
  CONDOTEL_CONDO_5_TO_8_STORIES(
      "CONDOTEL_CONDO_5_TO_8_STORIES"
  ),
  CONDOTEL_CONDO_OVER_8_STORIES(
      "CONDOTEL_CONDO_OVER_8_STORIES"
  ),
  DETACHED_CONDO(
      "DETACHED_CONDO"
  ),
  /**
   * Constant for unknown raw values
   */
  UNKNOWN__(
      "UNKNOWN__"
  );

  /**
   * fromRawValue scans values() in declaration order, one pass per lookup: "TWO_UNIT" returns
   * TWO_UNIT, while "two_unit" returns UNKNOWN__.
   */
  public companion object {
    /**
     * Names the GraphQL enum type that this class maps to for Apollo.
     */
    public val type: EnumType = EnumType("PricingMortechPropertyType")

    /**
     * Find a PricingMortechPropertyType from its raw representation.
     */
    public fun fromRawValue(rawValue: String): PricingMortechPropertyType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
