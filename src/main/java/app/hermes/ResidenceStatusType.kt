/*
 * Maps raw residence status strings to enum constants, falling back to UNKNOWN__.
 */
package app.hermes

import com.apollographql.apollo3.api.EnumType

enum class ResidenceStatusType(val rawValue: String) {
    UNKNOWN("UNKNOWN"),
    US_CITIZEN("US_CITIZEN"),
    PERMANENT_RESIDENT_ALIEN("PERMANENT_RESIDENT_ALIEN"),
    NON_PERMANENT_RESIDENT_ALIEN("NON_PERMANENT_RESIDENT_ALIEN"),
    FOREIGN_NATIONAL("FOREIGN_NATIONAL"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        private val type = EnumType("ResidenceStatusType")

        /**
         * Scans values() on each call and compares rawValue exactly; "UNKNOWN" maps to UNKNOWN,
         * and anything unmatched maps to UNKNOWN__.
         */
        fun fromRawValue(rawValue: String): ResidenceStatusType =
            ResidenceStatusType.values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
