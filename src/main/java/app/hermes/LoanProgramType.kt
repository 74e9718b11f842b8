package app.hermes

import i6.t_2

enum class LoanProgramType(val rawValue: String) {
    CONVENTIONAL("CONVENTIONAL"),
    FHA("FHA"),
    VA("VA"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        private val type = t_2("LoanTypeEnum")

        /**
         * Only CONVENTIONAL, FHA and VA match; USDA or HELOC here become UNKNOWN__.
         */
        fun fromRawValue(rawValue: String): LoanProgramType =
            LoanProgramType.values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
