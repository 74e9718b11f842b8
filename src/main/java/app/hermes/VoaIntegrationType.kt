/*
 * Maps the lowercase wire strings full and lite to constants, falling back to UNKNOWN__.
 */
package app.hermes

import com.apollographql.apollo3.api.EnumType

enum class VoaIntegrationType(val rawValue: String) {
  full("full"),
  lite("lite"),
  /** Constant for unknown enum values */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type = EnumType("VoaIntegrationTypeEnum")

    /**
     * The match is case-sensitive, so "FULL" gives UNKNOWN__.
     */
    fun fromRawValue(rawValue: String): VoaIntegrationType = values().find { it.rawValue ==
        rawValue } ?: UNKNOWN__
  }
}
