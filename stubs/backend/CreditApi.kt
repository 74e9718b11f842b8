// Part of the backend stand-in (see Backend.kt): credit. A loan's credit reports are the store's
// "credit_reports" (guid, loan_guid, status, order_date, message {message}, owner {loan_borrower
// {full_name}, loan_co_borrower {full_name}}, the bureaus' borrower_score_* / coborrower_score_*,
// viewable_report); ordering from the credit authorization form (the loan's form_def in
// "credit_auth_forms") adds one whose status is "waiting".
// The credit screens' GraphQL state per loan is "credit_states" (loan_guid, state,
// borrower_authorization, co_borrower_authorization, soft_credit_check, hard_credit_check), with the
// pulled reports in "credit_pulls" (loan_guid and the CreditReport fields); "pullCredit" records the
// order in "credit_orders", adds it to "credit_pulls" as a pull without scores and moves the loan's
// state to SOFT_ORDERED or HARD_ORDERED. "requestCreditAuth" keeps the request in
// "credit_auth_requests" and marks each borrower asked PENDING in the loan's credit state;
// "giveCreditAuthConsent" keeps each borrower's consent and its method in "credit_auth_consents" and
// marks the borrower AUTHORIZED; "sendCreditAuthReminder" keeps a reminder to the loan's pending
// borrowers in "credit_auth_reminders".
package backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.put
import java.time.Instant
import java.time.temporal.ChronoUnit

object CreditApi : Api {
    override fun register(routes: Routes) {
        routes.rest("GET", "/app_api/v1/credit_reports") { call ->
            mapOf("credit_reports" to call.store.all("credit_reports").filter { it.str("loan_guid") == call.query["guid"] })
        }
        routes.rest("GET", "/app_api/v1/credit_report_status") { call ->
            val report = call.store.findBy("credit_reports", "guid", call.query["guid"].orEmpty()) ?: throw HttpError(404, "no credit report")
            mapOf("status" to report.str("status"), "error" to report["error"])
        }
        routes.rest("GET", "/app_api/v1/credit_auth_form") { call ->
            call.store.findBy("credit_auth_forms", "loan_guid", call.query["guid"].orEmpty())?.get("form_def") ?: throw HttpError(404, "no credit form")
        }
        routes.rest("POST", "/app_api/v1/order_credit_from_form") { call ->
            val loan = call.store.findBy("loans", "guid", call.query["guid"].orEmpty()) ?: throw HttpError(404, "no loan")
            call.store.insert("credit_reports", buildJsonObject {
                put("loan_guid", loan.str("guid")); put("status", "waiting"); put("order_date", Instant.now().toString())
                put("viewable_report", false); put("credit_auth_form", call.body ?: JsonNull)
            })
        }

        routes.graphql("getCreditStatus") { call ->
            val guid = call.variables.str("loanGuid").ifEmpty { call.variables.str("loanAppGuid") }
            val state = call.store.findBy("credit_states", "loan_guid", guid)
            buildJsonObject {
                put("creditTypes", buildJsonObject {
                    put("softCreditCheck", state?.bool("soft_credit_check") ?: false); put("hardCreditCheck", state?.bool("hard_credit_check") ?: false)
                })
                put("creditState", buildJsonObject {
                    put("state", state?.str("state")?.ifEmpty { null } ?: "NOT_ORDERED")
                    put("borrowerAuthorizationState", buildJsonObject { put("authorizationState", state?.str("borrower_authorization")?.ifEmpty { null } ?: "NONE") })
                    put("coBorrowerAuthorizationState", buildJsonObject { put("authorizationState", state?.str("co_borrower_authorization")?.ifEmpty { null } ?: "NONE") })
                })
                put("creditReports", JsonArray(call.store.all("credit_pulls").filter { it.str("loan_guid") == guid }
                    .sortedByDescending { it.str("updatedDate") }.map { JsonObject(it - "loan_guid") }))
            }
        }
        routes.graphql("getCreditLoanBorrowers") { call ->
            val loan = call.store.findBy("loans", "guid", call.variables.str("loanGuid"))
            val pair = (loan?.get("borrower_pairs") as? JsonArray)?.firstOrNull() as? JsonObject
            fun person(key: String) = (pair?.get(key) as? JsonObject)?.let { p ->
                buildJsonObject {
                    put("__typename", "LoanBorrower")
                    for (field in listOf("first_name", "last_name", "dob", "ssn", "guid")) put(field, p[field] ?: JsonNull)
                }
            } ?: JsonNull
            buildJsonObject { put("loan", loan?.let { buildJsonObject { put("borrower", person("borrower")); put("co_borrower", person("co_borrower")) } } ?: JsonNull) }
        }
        routes.graphql("pullCredit") { call ->
            val v = call.variables
            val guid = v.str("loanGuid").ifEmpty { v.str("loanAppGuid") }
            val type = v.str("creditType")
            if (type != "SOFT" && type != "HARD") throw GraphQlError("Unknown credit type $type")
            call.store.insert("credit_orders", buildJsonObject {
                put("loan_guid", guid); put("credit_type", type); put("borrowers", v["creditBorrowerInformationType"] ?: JsonArray(emptyList()))
            })
            // The order is the loan's newest pull, of its type and date, without scores until the report comes.
            call.store.insert("credit_pulls", buildJsonObject {
                put("loan_guid", guid); put("creditType", type); put("updatedDate", Instant.now().truncatedTo(ChronoUnit.SECONDS).toString()); put("creditDetails", JsonArray(emptyList()))
            })
            call.store.setCreditState(guid, mapOf("state" to JsonPrimitive("${type}_ORDERED")))
            buildJsonObject { put("pullCredit", buildJsonObject { put("success", true) }) }
        }
        routes.graphql("requestCreditAuth") { call ->
            val v = call.variables
            val guid = loanGuidOf(v)
            val types = (v["creditBorrowerType"] as? JsonArray).orEmpty().map { (it as JsonPrimitive).content }
            val fields = types.map(::authField)
            call.store.insert("credit_auth_requests", buildJsonObject {
                put("loan_guid", guid); put("borrower_types", JsonArray(types.map { JsonPrimitive(it) })); put("description", v.str("description"))
                put("requested_by", AuthApi.userOf(call)?.str("email"))
            })
            // Each borrower asked is PENDING until they authorize.
            call.store.setCreditState(guid, fields.associateWith { JsonPrimitive("PENDING") })
            buildJsonObject { put("requestCreditAuthorization", buildJsonObject { put("success", true) }) }
        }
        routes.graphql("giveCreditAuthConsent") { call ->
            val guid = loanGuidOf(call.variables)
            // Each borrower's consent, by the method the officer took it (phone, face to face or mail).
            val consents = (call.variables["creditBorrowerConsentInputType"] as? JsonArray).orEmpty().map { it as JsonObject }
            for (consent in consents) {
                if (consent.str("consentType") !in listOf("PHONE", "FACE_TO_FACE", "MAIL")) throw GraphQlError("Unknown consent type ${consent.str("consentType")}")
                call.store.insert("credit_auth_consents", buildJsonObject {
                    put("loan_guid", guid); put("borrower_type", consent.str("borrowerType")); put("consent_type", consent.str("consentType"))
                    put("given_by", AuthApi.userOf(call)?.str("email"))
                })
            }
            call.store.setCreditState(guid, consents.associate { authField(it.str("borrowerType")) to JsonPrimitive("AUTHORIZED") })
            buildJsonObject { put("creditAuthorizationConsent", buildJsonObject { put("success", true) }) }
        }
        routes.graphql("sendCreditAuthReminder") { call ->
            val guid = loanGuidOf(call.variables)
            // The reminder goes to each of the loan's borrowers whose authorization is still pending.
            val state = call.store.findBy("credit_states", "loan_guid", guid)
            val pending = authFields.filter { (_, field) -> state?.str(field) == "PENDING" }.keys
            if (pending.isEmpty()) throw GraphQlError("No borrower's authorization is pending")
            call.store.insert("credit_auth_reminders", buildJsonObject {
                put("loan_guid", guid); put("borrower_types", JsonArray(pending.map { JsonPrimitive(it) }))
                put("sent_by", AuthApi.userOf(call)?.str("email")); put("sent_at", Instant.now().toString())
            })
            buildJsonObject { put("sendCreditAuthorizationReminder", buildJsonObject { put("success", true) }) }
        }
    }

    // The loan's guid, or the loan application's (the app sends the other one as null, or leaves it out).
    private fun loanGuidOf(v: JsonObject) = listOf("loanGuid", "loanAppGuid").firstNotNullOfOrNull { (v[it] as? JsonPrimitive)?.contentOrNull }.orEmpty()

    // The field of a loan's credit state that holds a borrower type's authorization.
    private val authFields = mapOf("BORROWER" to "borrower_authorization", "CO_BORROWER" to "co_borrower_authorization")

    private fun authField(type: String) = authFields[type] ?: throw GraphQlError("Unknown borrower type $type")

    // Sets [changes] on the loan's credit state, adding the state when the loan has none yet.
    private fun Store.setCreditState(guid: String, changes: Map<String, JsonElement>) {
        if (update("credit_states", changes) { it.str("loan_guid") == guid }.isEmpty())
            insert("credit_states", JsonObject(changes + ("loan_guid" to JsonPrimitive(guid))))
    }
}
