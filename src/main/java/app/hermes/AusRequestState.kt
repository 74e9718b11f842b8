/*
 * Turns a raw request-state string into an enum constant.
 */
package app.hermes

import com.apollographql.apollo3.api.EnumType

enum class AusRequestState(val rawValue: String) {
    RUNNING("RUNNING"),
    FINISHED("FINISHED"),
    ERROR("ERROR"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        private val type = EnumType("AusRequestStateType")

        /**
         * The match on rawValue is exact and case-sensitive, so "running" or an empty string finds
         * nothing and yields UNKNOWN__.
         */
        fun fromRawValue(rawValue: String): AusRequestState =
            AusRequestState.values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
