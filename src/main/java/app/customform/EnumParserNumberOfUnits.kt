/*
 * Turns a string into NumberOfUnits by delegating to the companion's safeValueOf.
 */
package app.customform

import app.hermes.NumberOfUnits

internal class EnumParserNumberOfUnits(private val receiver: NumberOfUnits.Companion) : Function1<String, NumberOfUnits> {
    override fun invoke(p1: String): NumberOfUnits = receiver.safeValueOf(p1)
}
