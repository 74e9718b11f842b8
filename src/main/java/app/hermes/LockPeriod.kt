/*
 * Parses raw lock-period strings into enum constants; fromRawValue walks the entries in
 * declaration order and returns UNKNOWN__ if none matches.
 */
package app.hermes

import com.apollographql.apollo3.api.EnumType

enum class LockPeriod(val rawValue: String) {
    UNKNOWN("UNKNOWN"),
    LOCK15("LOCK15"),
    LOCK30("LOCK30"),
    LOCK45("LOCK45"),
    LOCK60("LOCK60"),
    LOCK90("LOCK90"),
    LOCK120("LOCK120"),
    LOCK150("LOCK150"),
    LOCK180("LOCK180"),
    LOCK210("LOCK210"),
    LOCK240("LOCK240"),
    LOCK270("LOCK270"),
    LOCK300("LOCK300"),
    LOCK330("LOCK330"),
    LOCK360("LOCK360"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        private val type = EnumType("LockPeriod")

        /**
         * Only the full entry text matches: "LOCK30" gives LOCK30, while "30" or "lock30" gives
         * UNKNOWN__.
         */
        fun fromRawValue(rawValue: String): LockPeriod =
            LockPeriod.values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
