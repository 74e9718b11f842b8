/*
 * Parses authorization-state strings into enum constants.
 */
package app.hermes

import com.apollographql.apollo3.api.EnumType

enum class BorrowerAuthorizationState(val rawValue: String) {
    NONE("NONE"),
    PENDING("PENDING"),
    AUTHORIZED("AUTHORIZED"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        private val type = EnumType("BorrowerAuthorizationStateEnum")

        /**
         * Input "PENDING" returns PENDING; an unrecognized or differently cased value returns
         * UNKNOWN__ instead of throwing as valueOf would.
         */
        fun fromRawValue(rawValue: String): BorrowerAuthorizationState =
            BorrowerAuthorizationState.values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
