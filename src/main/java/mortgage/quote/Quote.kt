/*
 * Holds one quote search result parsed from JSON: products, product summaries by key, ineligible
 * results, scenario fields, an expand threshold and an error message. filterProducts replaces
 * filteredProducts, and productCount, productAt and scenarioAt then read that narrowed list.
 * hasProducts still looks at the full list. fieldAt maps a display position through fieldOrder,
 * which reorderField rewrites in place.
 */
package mortgage.quote

import app.converter.responseParser
import app.drawing.getInt
import app.drawing.getJsonObjectOrEmpty
import app.drawing.getMap
import app.drawing.getObjectList
import app.drawing.getStringValue
import org.json.JSONObject

data class Quote(
        val searchId: String = "",
        private val products: List<ProductOffer> = listOf(),
        private val productDetails: Map<String, ProductSummary> = mapOf(),
        val ineligibleProducts: IneligibleSearch? = null,
        val fields: List<ScenarioOption> = listOf(),
        val expandThreshold: Int = 2,
        val errorMessage: String = ""
) {
    // Display position -> index into [fields]
    private val fieldOrder = intArrayOf(0, 1, 2)

    /**
     * Body state that copy() and equals ignore, so a copied quote shows every product again.
     */
    private var filteredProducts = products

    val productCount get() = filteredProducts.size

    /**
     * True only when ineligibleProducts is non-null and its list has at least one entry.
     */
    val hasIneligibleProducts: Boolean
        get() = !ineligibleProducts?.ineligibleProducts.isNullOrEmpty()

    /**
     * Checks the unfiltered list, so it stays true even when the current filter matches nothing.
     */
    val hasProducts get() = products.isNotEmpty()

    /**
     * Matching is a case-insensitive substring test on the label, so "fixed" keeps a product
     * labelled "30 Year Fixed". Null or blank text restores the full list. The method returns this
     * so calls can be chained.
     */
    fun filterProducts(text: CharSequence?) = this.also {
        filteredProducts = if (text.isNullOrBlank()) products
        else {
            val filterText = text.toString().lowercase()
            products.filter { product -> product.label.lowercase().contains(filterText) }
        }
    }

    /**
     * The product index refers to the filtered list, so the same index can point to another
     * product after filterProducts.
     */
    fun scenarioAt(productIndex: Int, scenarioIndex: Int) = productAt(productIndex).let { product ->
        QuoteProductScenario(this, product, product.getScenario(scenarioIndex))
    }

    fun fieldAt(index: Int) = fields[fieldOrder[index]]

    fun productAt(index: Int) = filteredProducts[index]

    fun reorderField(index: Int, value: Int) = fieldOrder.set(index, value)

    /**
     * Throws when the key has no entry, rather than returning null.
     */
    fun getProductDetail(key: String) = productDetails[key]!!

    override fun toString() =
            "OBQuote(searchId=$searchId, products=$products, productDetails=$productDetails, " +
                    "ineligibleProducts=$ineligibleProducts, fields=$fields, expandThreshold=$expandThreshold, " +
                    "errorMessage=$errorMessage)"

    companion object {
        /**
         * A missing expand_threshold falls back to 2. Each product_details entry is parsed from
         * the object found under that entry's own key within its value.
         */
        val fromJson: (JSONObject) -> Quote = { json ->
            Quote(
                    searchId = json.getStringValue("identifiers.search_id"),
                    products = json.getObjectList("products", ProductOffer.fromJson),
                    productDetails = json.getMap("product_details") { key, value ->
                        ProductSummary.fromJson(value.getJsonObjectOrEmpty(key))
                    },
                    ineligibleProducts = IneligibleSearch.fromJson(json.getJsonObjectOrEmpty("ineligible_products")),
                    fields = json.getObjectList("fields", ScenarioOption.fromJson),
                    expandThreshold = json.getInt("expand_threshold", 2),
                    errorMessage = json.getStringValue("error_message")
            )
        }

        val fromResponseBody = fromJson.responseParser
    }
}
