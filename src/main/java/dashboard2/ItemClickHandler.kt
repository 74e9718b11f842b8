package dashboard2

import cards.ComponentModel

/**
 * Fits callbacks that take a model, for document cards; click gets the bound item.
 */
class ItemClickHandler(
	private val click: (ComponentModel) -> Unit,
	private val item: ComponentModel
) : (ComponentModel) -> Unit {
	override fun invoke(p1: ComponentModel) = onClick(p1)

	// The argument is ignored; the captured item is reported instead.
	fun onClick(component: ComponentModel) {
		click(item)
	}
}
