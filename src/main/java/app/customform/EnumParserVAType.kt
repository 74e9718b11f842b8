/*
 * Passes each string to safeValueOf on the companion given at construction.
 */
package app.customform

import app.hermes.PricingMortechVaType as PricingMortechVAType

internal class EnumParserVAType(private val receiver: PricingMortechVAType.Companion) : Function1<String, PricingMortechVAType> {
    override fun invoke(p1: String): PricingMortechVAType = receiver.safeValueOf(p1)
}
