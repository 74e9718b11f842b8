/*
 * Parses raw contact-owner strings; SERVICER_PROFILE is the only named entry.
 */
package app.hermes

import com.apollographql.apollo3.api.EnumType

enum class SnContactOwnerType(val rawValue: String) {
    SERVICER_PROFILE("SERVICER_PROFILE"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        private val type = EnumType("SnContactOwnerType")

        /**
         * Any input other than "SERVICER_PROFILE" or "UNKNOWN__" returns UNKNOWN__.
         */
        fun fromRawValue(rawValue: String): SnContactOwnerType =
            SnContactOwnerType.values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
