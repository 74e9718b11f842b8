// Part of the backend stand-in (see Backend.kt): pricing. The company's pricing set-up is
// the store's "pricing" (one entry: vendor, a PricingVendor name, and form_def, the custom form the
// pricing search fills); the products a search can quote are "pricing_products" (each a product of
// the productsJson format mortgage.quote.Quote reads, plus max_loan_amount: larger loans are not
// quoted); "pricing_fields" are the quote's columns. Each search is kept in "pricing_searches".
// The company's compliance questions before a rate lock are "ob_compliance_questions" (one entry's
// form_def, a custom form); the answers given are kept in "ob_compliance_answers".
package backend

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.put
import java.time.Instant
import java.time.temporal.ChronoUnit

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
            val quote = quote(call.store, JsonObject(params))
            buildJsonObject { put("pricing", buildJsonObject { put("products", buildJsonObject { put("productsJson", quote.toString()) }) }) }
        }

        // Rate lock (Optimal Blue): a search for a loan of the store prices its loan amount; a lock of
        // one of its products' rates is kept in "rate_locks" and marks the loan rate_locked until the lock
        // period has run (its rate_expiration_time).
        routes.graphql("obProductSearch") { call ->
            val loan = call.store.findBy("loans", "guid", call.variables.str("loanGuid")) ?: throw GraphQlError("No such loan")
            val quote = quote(call.store, buildJsonObject {
                put("loan_guid", loan.str("guid")); put("loanAmount", loan["loan_amount"] ?: JsonNull); put("businessChannel", call.variables["businessChannel"] ?: JsonNull)
            })
            buildJsonObject { put("ob_product_search", buildJsonObject { put("success", true); put("search_results", quote.toString()) }) }
        }
        // The company's compliance questions (a custom form, "ob_compliance_questions"), if it has any.
        routes.graphql("getComplianceQuestions") { call ->
            buildJsonObject { put("ob_compliance_questions", call.store.all("ob_compliance_questions").firstOrNull()?.get("form_def")?.toString()) }
        }
        // The answers ({"values": {...}}) given for a loan of the store.
        routes.graphql("submitComplianceQuestions") { call ->
            val loan = call.store.findBy("loans", "guid", call.variables.str("loanGuid")) ?: throw GraphQlError("No such loan")
            call.store.insert("ob_compliance_answers", buildJsonObject {
                put("loan_guid", loan.str("guid")); put("business_channel", call.variables["businessChannel"] ?: JsonNull)
                put("answers", (Json.parseToJsonElement(call.variables.str("answers")) as? JsonObject)?.get("values") ?: JsonNull)
            })
            buildJsonObject { put("ob_submit_compliance_questions", buildJsonObject { put("success", true) }) }
        }
        routes.graphql("obLockRate") { call ->
            val v = call.variables
            val search = call.store.findBy("pricing_searches", "guid", v.str("search_id")) ?: throw GraphQlError("Expired search")
            val loan = call.store.findBy("loans", "guid", v.str("loan_guid")) ?: throw GraphQlError("No such loan")
            if (search.str("loan_guid") != loan.str("guid")) throw GraphQlError("The search is of another loan")
            // The lock expires when its lock period (days) from now has run.
            val expiry = Instant.now().truncatedTo(ChronoUnit.SECONDS).plus(v.str("lock_period").toLongOrNull() ?: 0, ChronoUnit.DAYS).toString()
            call.store.insert("rate_locks", buildJsonObject {
                for (key in listOf("search_id", "product_id", "loan_guid", "rate", "price", "lock_period")) put(key, v[key] ?: JsonNull)
                put("lock_status", "LOCKED"); put("lock_expiration_date", expiry)
            })
            call.store.update("loans", mapOf("rate_locked" to JsonPrimitive(true), "rate_expiration_time" to JsonPrimitive(expiry))) { it.str("guid") == loan.str("guid") }
            buildJsonObject { put("ob_lock_rate", buildJsonObject { put("success", true); put("lock_period", v["lock_period"] ?: JsonNull); put("lock_status", "LOCKED"); put("lock_expiration_date", expiry) }) }
        }
        // The pricing form of "View scenarios only" (the company's search form), with the loan's amount when it names a loan of the store.
        routes.rest("GET", "/integrations/v2/ob/new_pricing_form") { call ->
            val form = call.store.all("pricing").firstOrNull()?.get("form_def") as? JsonObject ?: throw HttpError(404, "no pricing form")
            val loan = call.store.findBy("loans", "guid", call.query["loan_guid"].orEmpty())
            JsonObject(form + ("values" to JsonObject((form["values"] as? JsonObject).orEmpty() + listOfNotNull(loan?.get("loan_amount")?.let { "loanAmount" to it }))))
        }
        // The search of "View scenarios only": the products quoted for the form's values as sent ({"values": {...}}).
        routes.rest("POST", "/integrations/v2/ob/search.json") { call ->
            quote(call.store, (call.body as? JsonObject)?.get("values") as? JsonObject ?: JsonObject(emptyMap()))
        }
        // A quoted product's fees (its "fees" in "pricing_products").
        routes.rest("GET", "/integrations/v2/ob/search/{search_id}/products/{product_id}/fees") { call ->
            val product = call.store.findBy("pricing_products", "product_id", call.pathParams.getValue("product_id")) ?: throw HttpError(404, "no such product")
            mapOf("fees" to (product["fees"] ?: JsonArray(emptyList())))
        }
        // The products a search left out, with why.
        routes.rest("GET", "/integrations/v2/ob/search/{search_id}/ineligible") { call ->
            val search = call.store.findBy("pricing_searches", "guid", call.pathParams.getValue("search_id")) ?: throw HttpError(404, "no such search")
            ineligible(call.store, search)
        }
    }

    /** The products quoted for a search of [params] (its loanAmount caps them), the search kept in "pricing_searches". */
    private fun quote(store: Store, params: JsonObject): JsonObject {
        val amount = (params["loanAmount"] as? JsonPrimitive)?.doubleOrNull ?: 0.0
        val search = store.insert("pricing_searches", params)
        val products = store.all("pricing_products")
            .filter { cap(it) >= amount }
            .map { JsonObject(it - "max_loan_amount") }
        return buildJsonObject {
            put("identifiers", buildJsonObject { put("search_id", search.str("guid")) })
            put("products", JsonArray(products))
            put("ineligible_products", ineligible(store, search))
            // Each quoted product's summary (label and id), which the rate's screen reads by product id.
            put("product_details", buildJsonObject {
                for (p in products) put(p.str("product_id"), buildJsonObject { put("product_id", p.str("product_id")); put("product_label", p.str("product_label")) })
            })
            put("fields", JsonArray(store.all("pricing_fields")))
        }
    }

    /** The most a product lends (its max_loan_amount; no cap without one). */
    private fun cap(product: JsonObject) = (product["max_loan_amount"] as? JsonPrimitive)?.doubleOrNull ?: Double.MAX_VALUE

    /** The products [search] left out, grouped by reason: each cap under the searched loan amount. */
    private fun ineligible(store: Store, search: JsonObject): JsonObject {
        val amount = (search["loanAmount"] as? JsonPrimitive)?.doubleOrNull ?: 0.0
        val groups = store.all("pricing_products").filter { cap(it) < amount }.groupBy { cap(it) }.map { (cap, products) ->
            buildJsonObject {
                put("reason", "Loan amount over the limit of \$%,.0f".format(java.util.Locale.US, cap))
                put("products", JsonArray(products.map { p -> buildJsonObject { put("product_id", p.str("product_id")); put("product_label", p.str("product_label")) } }))
            }
        }
        return buildJsonObject {
            put("identifiers", buildJsonObject { put("search_id", search.str("guid")) })
            put("ineligible_products", JsonArray(groups))
        }
    }
}
