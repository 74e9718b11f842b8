/*
 * Maps raw loan type strings to enum constants, returning UNKNOWN__ when none matches.
 */
package app.hermes

import com.apollographql.apollo3.api.EnumType

enum class LoanType(val rawValue: String) {
    /**
     * Matched by the literal "UNKNOWN" and kept apart from the UNKNOWN__ fallback.
     */
    UNKNOWN("UNKNOWN"),
    CONVENTIONAL("CONVENTIONAL"),
    VA("VA"),
    FHA("FHA"),
    USDA("USDA"),
    HELOC("HELOC"),
    OTHER("OTHER"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        private val type = EnumType("LoanType")

        fun fromRawValue(rawValue: String): LoanType =
            LoanType.values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
