package app.graphql

import du.messages.AusSummary
import du.messages.DUMortgageInformation
import du.messages.DUPropertyInformation
import du.messages.DuItem
import du.messages.DuMessages
import loan.graphql.AusFindingsType

/**
 * A DU run's findings as the findings screen lists them: the recommendation card, the mortgage
 * and property figures that were sent, then the message sections.
 */
data class AusFindings(
    val recommendation: DuItem.Recommendation?,
    val summaryItems: List<DuItem>,
    val messages: DuMessages,
) {
    companion object {
        fun fromAusFindingsType(findings: AusFindingsType) = AusFindings(
            recommendation = AusSummary.recommendationOf(findings.recommendation),
            summaryItems = (DUMortgageInformation.getFactory()(findings.loan_detail, findings.analysis, findings.property)
                .getItems() + DUPropertyInformation.getFactory()(findings.property).getItems()).filterNotNull(),
            messages = DuMessages.parser(findings.messages),
        )
    }
}
