/*
 * Holds a finding's guid, optional risk assessment and loan program type, and required submission
 * time.
 */
package loan.graphql

import app.hermes.LoanProgramType
import app.hermes.RiskAssessmentResult
import java.util.Date

data class AusFindingLite(
  val guid: String,
  val riskAssessment: RiskAssessmentResult?,
  val loanType: LoanProgramType?,
  val submissionAt: Date
)
