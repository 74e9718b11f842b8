/*
 * Parses raw story-count strings into enum constants.
 */
package app.hermes

import com.apollographql.apollo3.api.EnumType

enum class NumberOfStories(val rawValue: String) {
    UNKNOWN("UNKNOWN"),
    FOUR_OR_LESS("FOUR_OR_LESS"),
    GREATER_THAN_FOUR("GREATER_THAN_FOUR"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        private val type = EnumType("NumberOfStories")

        /**
         * A string like "4" matches no rawValue and yields UNKNOWN__; only the exact entry names
         * are accepted.
         */
        fun fromRawValue(rawValue: String): NumberOfStories =
            NumberOfStories.values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
