// Part of the backend stand-in (see Backend.kt): pricing (issue 12). The company's pricing set-up is
// the store's "pricing" (one entry: vendor, a PricingVendor name, and form_def, the custom form the
// pricing search fills); the products a search can quote are "pricing_products" (each a product of
// the productsJson format mortgage.quote.Quote reads, plus max_loan_amount: larger loans are not
// quoted); "pricing_fields" are the quote's columns. Each search is kept in "pricing_searches".
package backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.put

object PricingApi : Api {
    override fun register(routes: Routes) {
        routes.graphql("getPricingVendor") { call ->
            val pricing = call.store.all("pricing").firstOrNull()
            buildJsonObject { put("pricing", pricing?.let { buildJsonObject { put("vendor", it["vendor"] ?: JsonNull) } } ?: JsonNull) }
        }
        routes.graphql("getPricingForm") { call ->
            val form = call.store.all("pricing").firstOrNull()?.get("form_def") as? JsonObject
            // definition is the form's JSON as a string, which PricingViewModel parses.
            buildJsonObject { put("pricing", form?.let { buildJsonObject { put("form", buildJsonObject { put("definition", it.toString()) }) } } ?: JsonNull) }
        }
        routes.graphql("productSearch") { call ->
            val params = (call.variables["supremeSearchParams"] as? JsonObject) ?: (call.variables["mortechSearchParams"] as? JsonObject) ?: JsonObject(emptyMap())
            val amount = (params["loanAmount"] as? JsonPrimitive)?.doubleOrNull ?: 0.0
            val search = call.store.insert("pricing_searches", JsonObject(params))
            val products = call.store.all("pricing_products")
                .filter { ((it["max_loan_amount"] as? JsonPrimitive)?.doubleOrNull ?: Double.MAX_VALUE) >= amount }
                .map { JsonObject(it - "max_loan_amount") }
            val quote = buildJsonObject {
                put("identifiers", buildJsonObject { put("search_id", search.str("guid")) })
                put("products", JsonArray(products))
                put("fields", JsonArray(call.store.all("pricing_fields")))
            }
            buildJsonObject { put("pricing", buildJsonObject { put("products", buildJsonObject { put("productsJson", quote.toString()) }) }) }
        }
    }
}
