package app.hermes

import i6.t_2

enum class MortgageInsuranceType(val rawValue: String) {
    UNKNOWN("UNKNOWN"),
    BORROWER_PAID("BORROWER_PAID"),
    LENDER_PAID("LENDER_PAID"),
    ALL("ALL"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        private val type = t_2("MortgageInsuranceType")

        /**
         * Exact match only; empty or unrecognised strings return UNKNOWN__, distinct from UNKNOWN.
         */
        fun fromRawValue(rawValue: String): MortgageInsuranceType =
            MortgageInsuranceType.values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
