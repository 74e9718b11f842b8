/*
 * Holds a product's id and label read from JSON; both default to empty, so a Product can be built
 * without arguments.
 */
package mortgage.quote

import org.json.JSONObject
import app.drawing.getStringValue

class Product(private val productId: String = "", val productLabel: String = "") {

    companion object Parser {
        val fromJson = { o: JSONObject ->
            Product(
                o.getStringValue("product_id"),
                o.getStringValue("product_label")
            )
        }
    }
}
