package loan.graphql

/** The AusFindingsType fragment under the name the fetch-new-findings mutation gives it; LoanSubmissionAdapter reads it. */
typealias LoanSubmission = AusFindingsType
