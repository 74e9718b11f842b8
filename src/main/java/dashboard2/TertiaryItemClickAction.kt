/*
 * No-argument callback that reports the captured item to click; used for expansion cards.
 */
package dashboard2

import cards.ComponentModel

class TertiaryItemClickAction(
	private val click: (ComponentModel) -> Unit,
	private val item: ComponentModel
) : () -> Unit {
	override fun invoke() = runClick()

	fun runClick() {
		click(item)
	}
}
