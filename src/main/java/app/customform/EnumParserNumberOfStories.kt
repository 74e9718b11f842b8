/*
 * Exposes NumberOfStories.safeValueOf, called on the given companion, as a function.
 */
package app.customform

import app.hermes.NumberOfStories

internal class EnumParserNumberOfStories(private val receiver: NumberOfStories.Companion) : Function1<String, NumberOfStories> {
    override fun invoke(p1: String): NumberOfStories = receiver.safeValueOf(p1)
}
