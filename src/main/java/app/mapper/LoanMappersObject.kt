package app.mapper

import aus.AusFinding
import loan.graphql.AusFindingLite

/** The AUS mappers of LoanMappers.kt as the view model calls them. */
object LoanMappers {
    fun toAusFinding(finding: loan.graphql.AusFinding): AusFinding = finding.toLoanDetails()
    fun toBasicAusFinding(finding: AusFindingLite): AusFinding = finding.toBasicLoanDetails()
}
