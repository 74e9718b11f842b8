package du.messages

import app.drawing.DimensionUtils
import loan.graphql.LoanTermsWrapper

/** The summary of an AUS run as the AUS screen shows it. */
sealed class AusSummary {

    /**
     * DU's summary of its latest run: values formatted for display, null where the run sent none
     * (the summary fragment selects no CLTV, reserves or label, so those stay null).
     */
    data class Summary(
        private val status: String?,
        private val loanAmountLabel: String?,
        private val loanAmount: String?,
        private val ltv: String?,
        private val cltv: String?,
        private val dti: String?,
        private val reserves: String?,
        private val recommendation: DuItem.Recommendation?,
    ) : AusSummary() {
        fun status() = status
        fun loanAmountLabel() = loanAmountLabel
        fun loanAmount() = loanAmount
        fun ltv() = ltv
        fun cltv() = cltv
        fun dti() = dti
        fun reserves() = reserves
        fun recommendation() = recommendation

        companion object {
            /** Amounts, ratios and counts are formatted as DUMortgageInformation formats them. */
            fun fromAusFindingsSummaryType(summary: LoanTermsWrapper) = Summary(
                status = summary.recommendation,
                loanAmountLabel = null,
                loanAmount = summary.loanDetail?.combinedLoanAmount?.let { DimensionUtils.formatAmount(it) },
                ltv = summary.analysis?.ltv?.let { DimensionUtils.formatPercent(it) },
                cltv = summary.analysis?.cltv?.let { DimensionUtils.formatPercent(it) },
                dti = summary.analysis?.total_expense_ratio?.let { DimensionUtils.formatDecimalPercent(it) },
                reserves = summary.analysis?.reserve_months?.let { DimensionUtils.formatWholeNumber(it) },
                recommendation = recommendationOf(summary.recommendation),
            )
        }
    }

    companion object {
        private val RECOMMENDATION_HEADINGS = listOf("res:du.recommendation", "res:du.eligibility")

        /**
         * DU's recommendation text ("Approve/Eligible", "Refer with Caution", ...) as the
         * assessment card shows it: its decision, and each part of the text (split at "/") under
         * its heading. A text outside the four decisions ("Refer/Eligible") takes the card of the
         * decisions with as many parts: both rows for two parts, the first row for one.
         */
        fun recommendationOf(text: String): DuItem.Recommendation? {
            val key = text.uppercase().replace(Regex("[^A-Z]+"), "_").trim('_')
            val parts = text.split("/").map { it.trim() }
            val decision = DuItem.Recommendation.Decision.entries.firstOrNull { it.name == key }
                ?: if (parts.size > 1) DuItem.Recommendation.Decision.APPROVE_INELIGIBLE else DuItem.Recommendation.Decision.REFER_WITH_CAUTION
            return DuItem.Recommendation(decision, RECOMMENDATION_HEADINGS.take(parts.size), parts)
        }
    }
}
