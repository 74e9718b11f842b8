/*
 * Parses raw system names into enum constants, with UNKNOWN__ as the catch-all.
 */
package app.hermes

import com.apollographql.apollo3.api.EnumType

enum class AusSystem(val rawValue: String) {
    /**
     * UNKNOWN is an ordinary entry matched by the string "UNKNOWN", distinct from the fallback
     * UNKNOWN__.
     */
    UNKNOWN("UNKNOWN"),
    MANUAL_UNDERWRITING("MANUAL_UNDERWRITING"),
    DU("DU"),
    LP("LP"),
    OTHER("OTHER"),
    ALL("ALL"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        private val type = EnumType("AusSystem")

        fun fromRawValue(rawValue: String): AusSystem =
            AusSystem.values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
