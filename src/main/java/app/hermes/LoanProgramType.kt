/*
 * Parses raw loan program strings into enum constants.
 */
package app.hermes

import com.apollographql.apollo3.api.EnumType

enum class LoanProgramType(val rawValue: String) {
    CONVENTIONAL("CONVENTIONAL"),
    FHA("FHA"),
    VA("VA"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        private val type = EnumType("LoanTypeEnum")

        /**
         * Falls back to UNKNOWN__ for any string outside CONVENTIONAL, FHA and VA, for example
         * "USDA".
         */
        fun fromRawValue(rawValue: String): LoanProgramType =
            LoanProgramType.values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
