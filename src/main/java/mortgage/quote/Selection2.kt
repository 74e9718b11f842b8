/*
 * Sealed set of selection states (none, cleared, a product, a scenario within a product, or an
 * index), so a when over them can be exhaustive.
 */
package mortgage.quote

sealed class Selection2 {

    class NoSelection: Selection2()

    class ClearSelection: Selection2()

    class ProductSelection(val productIndex: Int, val product: ProductOffer)
        : Selection2()

    class ScenarioSelection(val productIndex: Int, val index: Int, val isDefault: Boolean,
                            val collapsible: Boolean, val scenario: Scenario)
        : Selection2()

    class IndexSelection(val productIndex: Int): Selection2()
}
