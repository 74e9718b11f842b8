/*
 * Holds the status values of a request and parses them from their raw strings.
 */
package app.hermes

import com.apollographql.apollo3.api.EnumType

enum class AusRequestStatus(val rawValue: String) {
    NOT_RUN("NOT_RUN"),
    RUNNING("RUNNING"),
    COMPLETE("COMPLETE"),
    ERROR("ERROR"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        private val type = EnumType("AusRequestStatusType")

        /**
         * Searches values() in order; the first entry whose rawValue equals the input wins,
         * otherwise UNKNOWN__ is returned.
         */
        fun fromRawValue(rawValue: String): AusRequestStatus =
            AusRequestStatus.values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
