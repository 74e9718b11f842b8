package app.loan

/**
 * A loan's details as LoanDetailsV2 shows them (mapped from FullLoanQuery by toLoanDocument): the
 * primary borrower, the milestones, the partner's document task count and the related contacts.
 */
data class LoanDetail2(
    val primaryBorrower: LoanBorrower? = null,
    val milestones: List<LoanMilestone>? = null,
    val partnerTaskCount: PartnerTaskCount? = null,
    val relatedContacts: List<LoanRelatedContact> = emptyList(),
)
