package app.hermes

import com.apollographql.apollo3.api.EnumType

/**
 * Declaration order sets ordinal and compareTo, so reordering entries changes any comparison or
 * sort over states.
 */
enum class CreditState(val rawValue: String) {
  /** Credit product has not been ordered. */
  NOT_ORDERED("NOT_ORDERED"),
  AUTHORIZATION_PENDING("AUTHORIZATION_PENDING"),
  /** Soft credit product has been ordered, but not fulfilled. */
  SOFT_ORDERED("SOFT_ORDERED"),
  /** Hard credit product has been ordered, but not fulfilled. */
  HARD_ORDERED("HARD_ORDERED"),
  /** Soft credit product has been received. */
  SOFT_RECEIVED("SOFT_RECEIVED"),
  /** Hard credit product has been received. */
  HARD_RECEIVED("HARD_RECEIVED"),
  /** A response was received from the credit provider, but the response was not expected. */
  UNKNOWN_ERROR_RECEIVED("UNKNOWN_ERROR_RECEIVED"),
  /** System error occurred receiving credit. */
  SYSTEM_ERROR_RECEIVED("SYSTEM_ERROR_RECEIVED"),
  /** Constant for unknown enum values */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type = EnumType("CreditStateEnum")

    /**
     * An unrecognised state string yields UNKNOWN__, which is a separate entry from
     * UNKNOWN_ERROR_RECEIVED.
     */
    fun fromRawValue(rawValue: String): CreditState = values().find { it.rawValue == rawValue } ?:
        UNKNOWN__
  }
}
