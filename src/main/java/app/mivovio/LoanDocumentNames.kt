/*
 * Each getter only forwards to the fragment's own field, with its nullability unchanged, and holds
 * no state.
 */
package app.mivovio

import loan.graphql.BorrowerPairFragment
import loan.graphql.LoanMilestoneFragment
import loan.graphql.LoanPartnerFragment

// The names LoanDocumentMapper reads for the fragments' snake_case fields.
internal val LoanPartnerFragment.agent: LoanPartnerFragment.Partner? get() = partner
internal val LoanMilestoneFragment.loanMilestoneDefinition: LoanMilestoneFragment.LoanMilestoneDefinition?
  get() = loan_milestone_definition
internal val BorrowerPairFragment.coBorrower: BorrowerPairFragment.CoBorrower? get() = co_borrower
/**
 * The phone is the fragment's unformatted number.
 */
internal val loan.graphql.LoanAppUserFragment.phone: String? get() = unformattedPhone
