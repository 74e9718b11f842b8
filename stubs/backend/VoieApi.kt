// Part of the backend stand-in (see Backend.kt): verification of income and employment (VOIE).
// A loan's borrowers are those of its first borrower pair in "loans"; their VOIE orders are the
// store's "voie_orders" (guid, loan_guid, borrower_type BORROWER or CO_BORROWER, and the
// VOIEOrderType fields: orderType, loanDocGuid, isRefreshing, reportReady, reportApproved,
// reportReadyAt, reportRefreshedAt, updatedAt, report {reportId, employers [{employerName,
// grossMonthlyIncome, confidence}]}). Ordering adds an order whose report is not ready yet.
package backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.time.Instant

object VoieApi : Api {
    override fun register(routes: Routes) {
        routes.graphql("getVOIELoanDetails") { call ->
            val loan = call.store.findBy("loans", "guid", call.variables.str("loanGuid"))
            fun person(key: String): JsonElement = borrower(loan, key)?.let { p ->
                buildJsonObject {
                    put("__typename", "LoanBorrower")
                    for (field in listOf("first_name", "last_name", "email", "home_phone", "cell_phone", "work_phone")) put(field, p[field] ?: JsonNull)
                }
            } ?: JsonNull
            buildJsonObject { put("loan", loan?.let { buildJsonObject { put("borrower", person("borrower")); put("co_borrower", person("co_borrower")) } } ?: JsonNull) }
        }
        routes.graphql("getVOIEOrders") { call ->
            val orders = call.store.all("voie_orders").filter { it.str("loan_guid") == loanGuid(call) && it.str("borrower_type") == call.variables.str("borrowerType") }
            buildJsonObject { put("voieOrders", JsonArray(orders.map(::order))) }
        }
        routes.graphql("getVOIEOrderFormData") { call ->
            val loan = call.store.findBy("loans", "guid", loanGuid(call))
            val person = borrower(loan, if (call.variables.str("borrowerType") == "CO_BORROWER") "co_borrower" else "borrower")
            buildJsonObject {
                put("verificationBorrower", person?.let { p ->
                    buildJsonObject {
                        put("__typename", "VerificationBorrower")
                        put("firstName", p["first_name"] ?: JsonNull); put("lastName", p["last_name"] ?: JsonNull)
                        put("email", p["email"] ?: JsonNull); put("phone", p["cell_phone"] ?: p["main_phone"] ?: JsonNull)
                        for (field in listOf("dob", "ssn", "street1", "street2", "city", "state", "zip")) put(field, p[field] ?: JsonNull)
                    }
                } ?: JsonNull)
            }
        }
        routes.graphql("orderVOIE") { call ->
            val v = call.variables
            val stored = call.store.insert("voie_orders", buildJsonObject {
                put("loan_guid", v.str("loanGuid").ifEmpty { v.str("userLoanAppGuid") }); put("borrower_type", v.str("borrowerType"))
                put("orderType", "VOIE"); put("isRefreshing", false); put("reportReady", false); put("reportApproved", false)
                put("updatedAt", Instant.now().toString()); put("order_form", v["orderForm"] ?: JsonNull)
            })
            buildJsonObject { put("verificationVoieOrderReport", buildJsonObject { put("success", stored.isNotEmpty()) }) }
        }
        // Approving a ready report marks the order approved; refreshing one marks it refreshing.
        routes.graphql("approveVOIE") { call ->
            val changed = change(call, "reportApproved" to JsonPrimitive(true))
            buildJsonObject { put("verificationVoieApproveReport", buildJsonObject { put("success", changed) }) }
        }
        routes.graphql("refreshVOIE") { call ->
            val changed = change(call, "isRefreshing" to JsonPrimitive(true), "reportRefreshedAt" to JsonPrimitive(Instant.now().toString()))
            buildJsonObject { put("verificationVoieRefreshReport", buildJsonObject { put("success", changed) }) }
        }
    }

    /** Sets [changes] on the order that the call's orderGuid names, and the order's updatedAt; false when no order has that guid. */
    private fun change(call: GraphQlCall, vararg changes: Pair<String, JsonElement>): Boolean =
        call.store.update("voie_orders", mapOf(*changes, "updatedAt" to JsonPrimitive(Instant.now().toString()))) { it.str("guid") == call.variables.str("orderGuid") }.isNotEmpty()

    private fun loanGuid(call: GraphQlCall) = call.variables.str("loanGuid").ifEmpty { call.variables.str("loanAppGuid") }

    private fun borrower(loan: JsonObject?, key: String): JsonObject? =
        (((loan?.get("borrower_pairs") as? JsonArray)?.firstOrNull() as? JsonObject)?.get(key)) as? JsonObject

    /** A stored order as a VOIEOrderType, its report and employers typed. */
    private fun order(o: JsonObject): JsonObject {
        val report = (o["report"] as? JsonObject)?.let { r ->
            JsonObject(mapOf("__typename" to JsonPrimitive("VOIEReportType"), "reportId" to (r["reportId"] ?: JsonNull),
                "employers" to JsonArray((r["employers"] as? JsonArray).orEmpty().map { JsonObject(mapOf("__typename" to JsonPrimitive("VOIEEmployerType")) + (it as JsonObject)) })))
        }
        return buildJsonObject {
            put("__typename", "VOIEOrderType")
            for (field in listOf("guid", "loanDocGuid", "isRefreshing", "orderType", "reportApproved", "reportReady", "reportReadyAt", "reportRefreshedAt", "updatedAt"))
                put(field, o[field] ?: JsonNull)
            put("report", report ?: JsonNull)
        }
    }
}
