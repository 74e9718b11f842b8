package app.hermes

import i6.t_2

enum class BorrowerAuthorizationState(val rawValue: String) {
    /**
     * NONE is a parsed value; UNKNOWN__ only marks strings that match nothing.
     */
    NONE("NONE"),
    PENDING("PENDING"),
    AUTHORIZED("AUTHORIZED"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        private val type = t_2("BorrowerAuthorizationStateEnum")

        fun fromRawValue(rawValue: String): BorrowerAuthorizationState =
            BorrowerAuthorizationState.values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
