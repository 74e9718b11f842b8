package app.hermes

import i6.t_2

enum class AusProvider(val rawValue: String) {
    DU("DU"),
    LPA("LPA"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        private val type = t_2("ProviderEnum")

        /**
         * Any string other than exactly DU or LPA maps to UNKNOWN__.
         */
        fun fromRawValue(rawValue: String): AusProvider =
            AusProvider.values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
