// Part of the backend stand-in (see Backend.kt): verification of assets (VOA) around its report
// (LoansApi serves the report). A signed-in borrower's single sign-on link into the asset
// verification pages (each issued link is kept in the store's "voa_sso_links"), and the link that
// asks a borrower to fix an account a refresh could not read (kept in "voa_fix_links"); the
// borrower's link of an order resent by email (kept in "voa_resent_emails").
package backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

object VoaApi : Api {
    override fun register(routes: Routes) {
        // Only a borrower (an app user) verifies their assets; anyone else is refused.
        routes.rest("GET", "/api/v1/verification_of_assets/get_android_app_user_sso_url") { call ->
            val user = AuthApi.userOf(call) ?: throw HttpError(401, "Not signed in")
            if (user.str("account_type") != "app_user") throw HttpError(403, "Asset verification is for borrowers")
            val link = call.store.insert("voa_sso_links", buildJsonObject {
                put("user_guid", user.str("guid"))
                listOf("page_number", "phase_number", "set_key", "set_value").forEach { put(it, call.query[it].orEmpty()) }
            })
            mapOf("url" to "http://localhost:3000/voa/sso?token=${link.str("guid")}")
        }
        routes.graphql("voaBorrowerFixLink") { call ->
            val guid = call.variables.str("order_guid")
            val order = orderOf(call, guid, "loans")
            if (order != null) call.store.insert("voa_fix_links", buildJsonObject { put("order_guid", guid); put("message", call.variables["message"] ?: JsonNull) })
            buildJsonObject { put("voa_send_borrower_fix_accounts_link", buildJsonObject { put("success", order != null) }) }
        }
        // The newest verification order of a loan or of a loan application (the store's "loan_apps").
        routes.graphql("fetchVerificationOrderGuid") { call ->
            fun owner(collection: String) = call.store.findBy(collection, "guid", call.variables.str("ownerGuid"))?.let { o ->
                buildJsonObject { put("verification_orders", JsonArray((o["verification_orders"] as? JsonArray).orEmpty().takeLast(1)
                    .map { buildJsonObject { put("guid", (it as JsonObject).str("guid")) } })) }
            } ?: JsonNull
            buildJsonObject {
                if (call.variables.bool("isLoan")) put("loan", owner("loans"))
                if (call.variables.bool("isLoanApp")) put("user_loan_app", owner("loan_apps"))
            }
        }
        routes.graphql("voaResendEmail") { call ->
            val guid = call.variables.str("order_guid")
            val order = orderOf(call, guid, "loans", "loan_apps")
            if (order != null) call.store.insert("voa_resent_emails", buildJsonObject { put("order_guid", guid) })
            buildJsonObject { put("voa_resend_email", buildJsonObject { put("success", order != null) }) }
        }
    }

    /** The verification order [guid] among the "verification_orders" of the [collections]' records. */
    private fun orderOf(call: GraphQlCall, guid: String, vararg collections: String) =
        collections.flatMap { call.store.all(it) }.flatMap { (it["verification_orders"] as? JsonArray).orEmpty() }
            .firstOrNull { (it as JsonObject).str("guid") == guid }
}
