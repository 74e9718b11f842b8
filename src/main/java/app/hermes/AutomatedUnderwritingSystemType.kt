/*
 * Maps the two named system strings, plus a fallback, to enum constants.
 */
package app.hermes

import com.apollographql.apollo3.api.EnumType

enum class AutomatedUnderwritingSystemType(val rawValue: String) {
    DESKTOP_UNDERWRITER("DESKTOP_UNDERWRITER"),
    LOAN_PRODUCT_ADVISOR("LOAN_PRODUCT_ADVISOR"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        private val type = EnumType("AutomatedUnderwritingSystemType")

        /**
         * Returns DESKTOP_UNDERWRITER for "DESKTOP_UNDERWRITER"; any other text, such as "DU",
         * matches nothing and yields UNKNOWN__.
         */
        fun fromRawValue(rawValue: String): AutomatedUnderwritingSystemType =
            AutomatedUnderwritingSystemType.values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
