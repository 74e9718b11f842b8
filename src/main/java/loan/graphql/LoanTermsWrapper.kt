package loan.graphql

import java.util.Date

/**
 * The AusFindingsSummaryType fragment: the head of one AUS run (its identifier, submission date
 * and recommendation) with the analysis ratios and loan terms it selects; read and written by
 * LoanTermsWrapperAdapter. Analysis fields the fragment does not select stay null.
 */
data class LoanTermsWrapper(
  val ausIdentifier: String,
  val submissionDate: Date?,
  val recommendation: String,
  val analysis: AusFindingsType.Analysis?,
  val loanDetail: LoanTerms?,
) {
  data class LoanTerms(
    val loanTypeCode: String?,
    val interestRate: Double?,
    val combinedLoanAmount: Double?,
  )
}
