/*
 * Maps an index to keyFn of the element there; out-of-range indices throw.
 */
package dashboard2

import cards.ComponentModel

class ItemKeyLookup(
	private val keyFn: (Any?) -> Any?,
	private val list: List<ComponentModel>
) : (Int) -> Any? {
	override fun invoke(p1: Int): Any? = keyOf(p1)

	fun keyOf(index: Int): Any? = keyFn(list[index])
}
