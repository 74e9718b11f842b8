/*
 * Parses a search's groups of ineligible products and filters them by a query. filter passes the
 * query to each group, then keeps only the groups that still show products, and returns the same
 * instance so callers can chain calls on it.
 */
package mortgage.quote

import app.converter.responseConverter
import okhttp3.ResponseBody
import org.json.JSONObject
import app.drawing.getObjectList
import app.drawing.getStringValue
import retrofit2.Converter

class IneligibleSearch(private val searchId: String,
                       val ineligibleProducts: List<IneligibleGroup>) {

    var visibleProducts: List<IneligibleGroup> = ineligibleProducts
        private set

    // Filters every group by the query and hides groups left without products.
    fun filter(cs: CharSequence?): IneligibleSearch {
        if (cs == null || cs.isBlank()) {
            ineligibleProducts.forEach { it.resetFilter() }
            visibleProducts = ineligibleProducts
        }
        else {
            ineligibleProducts.forEach { it.filterByQuery(cs) }
            // This must run after the forEach above, because it reads each group's freshly updated
            // visibleProducts.
            visibleProducts = ineligibleProducts.filter { it.visibleProducts.isNotEmpty() }
        }
        return this
    }

    /**
     * Checks the unfiltered groups, so it stays false even when a query hides every group.
     */
    fun isEmpty() = ineligibleProducts.isEmpty()

    companion object Parser {

        val fromJson = { o: JSONObject ->
            IneligibleSearch (
                o.getStringValue("identifiers.search_id"),
                o.getObjectList("ineligible_products", IneligibleGroup.fromJson)
            )
        }

        val responseParser: Converter<ResponseBody, IneligibleSearch> = responseConverter(fromJson)
    }
}
