package app.hermes

import i6.t_2

enum class AusRequestStatus(val rawValue: String) {
    NOT_RUN("NOT_RUN"),
    RUNNING("RUNNING"),
    COMPLETE("COMPLETE"),
    ERROR("ERROR"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        private val type = t_2("AusRequestStatusType")

        /**
         * "FINISHED", valid for AusRequestState, is not a value here and maps to UNKNOWN__.
         */
        fun fromRawValue(rawValue: String): AusRequestStatus =
            AusRequestStatus.values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
