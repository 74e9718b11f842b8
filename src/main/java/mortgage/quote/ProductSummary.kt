/*
 * Summarises a product from JSON with its label, origination fees, adjustments and notes. Two
 * summaries are equal when their productId values match, whatever their labels or contents, and
 * hashCode uses the same id so that it stays consistent with equals.
 */
package mortgage.quote

import org.json.JSONObject
import app.drawing.getObjectList
import app.drawing.getStringList
import app.drawing.getStringValue

class ProductSummary(val label: String,
                     private val productId: String,
                     private val originationFees: String,
                     val adjustments: List<RejectionInfo>,
                     val notes: List<String>) {
    override fun equals(other: Any?): Boolean {
        return when {
            other == null || other !is ProductSummary -> false
            other === this -> true
            else -> other.productId == productId
        }
    }

    override fun hashCode() = productId.hashCode()

    companion object Parser {

        // Only &amp; is decoded in the label, whereas FeeLine also decodes &#39;.
        val fromJson = { o: JSONObject ->
            ProductSummary (
                o.getStringValue("product_label").replace("&amp;", "&"),
                o.getStringValue("product_id"),
                o.getStringValue("origination_fees"),
                o.getObjectList("adjustments", RejectionInfo.fromJson),
                o.getStringList("notes")
            )
        }
    }
}
