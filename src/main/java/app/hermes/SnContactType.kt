/*
 * Converts raw contact-type strings into enum constants.
 */
package app.hermes

import com.apollographql.apollo3.api.EnumType

enum class SnContactType(val rawValue: String) {
    APP_USER("APP_USER"),
    PARTNER("PARTNER"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        private val type = EnumType("SnContactType")

        /**
         * "PARTNER" yields PARTNER; unmatched input yields UNKNOWN__.
         */
        fun fromRawValue(rawValue: String): SnContactType =
            SnContactType.values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
