/*
 * Holds one AUS finding. Only guid, status and submissionAt are always set; the risk result, loan
 * figures, ratios, waiver flag and both lists may be null.
 */
package loan.graphql

import app.hermes.AusRequestStatus
import app.hermes.LoanProgramType
import app.hermes.RiskAssessmentResult
import java.util.Date

data class AusFinding(
    val guid: String,
    val riskAssessment: RiskAssessmentResult?,
    val loanType: LoanProgramType?,
    val purchasePrice: Double?,
    val loanAmount: Double?,
    val loanToValueRatio: Double?,
    val combinedLoanToValueRatio: Double?,
    val highTotalLoanToValueRatio: Double?,
    val paymentInterestTaxInsurance: Double?,
    val liabilities: Double?,
    val frontendDebtToIncomeRatio: Double?,
    val backendDebtToIncomeRatio: Double?,
    val assetsRequired: Double?,
    val assetsVerified: Double?,
    val propertyWaiver: Boolean?,
    val status: AusRequestStatus,
    val submissionAt: Date,
    val recommendations: List<Recommendation>?,
    val documents: List<Document>?,
) {
    /**
     * Each nested wrapper pairs a __typename with its parsed fragment, so the concrete type stays
     * available beside the fragment data.
     */
    data class Recommendation(val __typename: String, val ausRecommendation: AusRecommendationFragment)
    data class Document(val __typename: String, val ausDocument: AusDocument)
}
