/*
 * Parses raw risk assessment strings into enum constants.
 */
package app.hermes

import com.apollographql.apollo3.api.EnumType

enum class RiskAssessmentResult(val rawValue: String) {
    APPROVED("APPROVED"),
    CAUTION("CAUTION"),
    REFER("REFER"),
    REJECTED("REJECTED"),
    /**
     * A regular entry for its literal string, not the fallback; unmatched input gives UNKNOWN__.
     */
    RISK_ASSESSMENT_UNKNOWN("RISK_ASSESSMENT_UNKNOWN"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        private val type = EnumType("RiskAssessmentEnum")

        fun fromRawValue(rawValue: String): RiskAssessmentResult =
            RiskAssessmentResult.values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
