/*
 * Converts raw unit-count strings into enum constants.
 */
package app.hermes

import com.apollographql.apollo3.api.EnumType

enum class NumberOfUnits(val rawValue: String) {
    UNKNOWN("UNKNOWN"),
    UNIT1("UNIT1"),
    UNIT2("UNIT2"),
    UNIT3("UNIT3"),
    UNIT4("UNIT4"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        private val type = EnumType("NumberOfUnits")

        /**
         * Input "UNIT2" returns UNIT2, while "2" or an empty string matches nothing and returns
         * UNKNOWN__.
         */
        fun fromRawValue(rawValue: String): NumberOfUnits =
            NumberOfUnits.values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
