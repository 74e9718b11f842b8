/*
 * Converts raw setting-owner strings into enum constants.
 */
package app.hermes

import com.apollographql.apollo3.api.EnumType

enum class SettingOwnerType(val rawValue: String) {
    COMPANY("COMPANY"),
    REGION("REGION"),
    BRANCH("BRANCH"),
    SERVICER_PROFILE("SERVICER_PROFILE"),
    PARTNER("PARTNER"),
    TEAM_MEMBER("TEAM_MEMBER"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        private val type = EnumType("SettingOwnerType")

        /**
         * Returns the first entry whose rawValue equals the input, so "BRANCH" gives BRANCH;
         * unmatched input gives UNKNOWN__ rather than an exception.
         */
        fun fromRawValue(rawValue: String): SettingOwnerType =
            SettingOwnerType.values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
