/*
 * Converts raw mortgage insurance strings into enum constants.
 */
package app.hermes

import com.apollographql.apollo3.api.EnumType

enum class MortgageInsuranceType(val rawValue: String) {
    /**
     * An explicit entry for the string "UNKNOWN"; unmatched strings go to UNKNOWN__ instead.
     */
    UNKNOWN("UNKNOWN"),
    BORROWER_PAID("BORROWER_PAID"),
    LENDER_PAID("LENDER_PAID"),
    ALL("ALL"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        private val type = EnumType("MortgageInsuranceType")

        fun fromRawValue(rawValue: String): MortgageInsuranceType =
            MortgageInsuranceType.values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
