/*
 * Pairs an ineligibility reason with its products and keeps a filtered view of them. filterByQuery
 * only replaces visibleProducts and never touches the full products list, so resetFilter can
 * restore it after any query.
 */
package mortgage.quote

import org.json.JSONObject
import app.drawing.getObjectList
import app.drawing.getStringValue

class IneligibleGroup(val reason: String, private val products: List<Product>) {

    var visibleProducts: List<Product> = products
        private set

    // Keeps the products whose label starts with the query, ignoring case.
    fun filterByQuery(cs: CharSequence?) {
        when {
            cs == null || cs.isBlank() -> resetFilter()
            else -> {
                val query = cs.toString().lowercase()
                // Example: the query "Fi" becomes "fi", so "Fixed 30" stays visible while "ARM
                // Fixed" is dropped.
                visibleProducts = products.filter { it.productLabel.lowercase().startsWith(query) }
            }
        }
    }

    fun resetFilter() { visibleProducts = products }

    companion object Parser {

        val fromJson = { o: JSONObject ->
            IneligibleGroup (
                o.getStringValue("reason"),
                o.getObjectList("products", Product.fromJson)
            )
        }
    }
}
