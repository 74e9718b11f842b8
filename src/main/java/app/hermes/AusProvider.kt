/*
 * Converts a raw provider string into an enum constant; fromRawValue scans the entries in order
 * and returns UNKNOWN__ when nothing matches.
 */
package app.hermes

import com.apollographql.apollo3.api.EnumType

enum class AusProvider(val rawValue: String) {
    DU("DU"),
    LPA("LPA"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        private val type = EnumType("ProviderEnum")

        fun fromRawValue(rawValue: String): AusProvider =
            AusProvider.values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
