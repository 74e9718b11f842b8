/*
 * Wraps the LoanPurpose companion's safeValueOf as a String-to-enum function value.
 */
package app.customform

import app.hermes.LoanPurpose as PricingMortechLoanPurpose

internal class EnumParserLoanPurpose(private val receiver: PricingMortechLoanPurpose.Companion) : Function1<String, PricingMortechLoanPurpose> {
    override fun invoke(p1: String): PricingMortechLoanPurpose = receiver.safeValueOf(p1)
}
