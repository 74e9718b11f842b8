// Part of the backend stand-in (see Backend.kt): custom form requests. A loan officer requests a
// form of a type ("custom_forms": each type's name and form_def) from some of a loan's borrowers:
// each gets a request, owned by the user with the borrower's e-mail. A request is kept in the
// store's "form_requests" collection with the fields CustomFormRequest reads (guid, loan_guid,
// owner_guid, form_type, name, status, completed, ..., and "form_def": the form's name, phases,
// field definitions and values). Its owner reads it; saving puts the posted "values" into its
// form_def, completing does the same and marks it completed.
package backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

object FormsApi : Api {
    override fun register(routes: Routes) {
        routes.rest("POST", "/api/v1/form_requests") { call -> create(call) }
        routes.rest("GET", "/api/v1/form_requests/{request_guid}") { call -> request(call) }
        routes.rest("POST", "/api/v1/form_requests/{request_guid}/save") { call -> answer(call, complete = false) }
        routes.rest("POST", "/api/v1/form_requests/{request_guid}/complete") { call -> answer(call, complete = true) }
    }

    /** One request of the form type for each of the loan's borrowers named in "borrower_guids[]". */
    private fun create(call: RestCall) {
        AuthApi.userOf(call) ?: throw HttpError(401, "not signed in")
        val type = call.query["form_type"].orEmpty()
        val form = call.store.find("custom_forms") { it.str("form_type") == type } ?: throw HttpError(422, "no form of type $type")
        val loan = call.store.findBy("loans", "guid", call.query["loan_guid"].orEmpty()) ?: throw HttpError(404, "no such loan")
        val guids = call.query["borrower_guids[]"]?.split(",") ?: throw HttpError(422, "no borrower")
        for (guid in guids) create(call, type, form, loan, guid)
    }

    private fun create(call: RestCall, type: String, form: JsonObject, loan: JsonObject, guid: String) {
        val borrower = (loan["borrower_pairs"] as JsonArray).flatMap { pair -> listOf("borrower", "co_borrower").mapNotNull { (pair as JsonObject)[it] as? JsonObject } }
            .firstOrNull { it.str("guid") == guid } ?: throw HttpError(422, "no borrower $guid on the loan")
        call.store.insert("form_requests", buildJsonObject {
            put("loan_guid", loan.str("guid"))
            put("owner_guid", call.store.findBy("users", "email", borrower.str("email"))?.str("guid").orEmpty())
            put("form_type", type)
            put("name", form.str("name"))
            put("status", "requested")
            put("owner_name", borrower.str("first_name") + " " + borrower.str("last_name"))
            put("owner_email", borrower.str("email"))
            put("completed", false)
            put("form_def", form["form_def"] ?: JsonObject(emptyMap()))
        })
    }

    /** The signed-in user's request named in the path. */
    private fun request(call: RestCall): JsonObject {
        val user = AuthApi.userOf(call) ?: throw HttpError(401, "not signed in")
        val guid = call.pathParams.getValue("request_guid")
        return call.store.find("form_requests") { it.str("guid") == guid && it.str("owner_guid") == user.str("guid") }
            ?: throw HttpError(404, "no form request $guid")
    }

    private fun answer(call: RestCall, complete: Boolean): JsonObject {
        val request = request(call)
        val values = (call.body as? JsonObject)?.get("values") as? JsonObject ?: throw HttpError(422, "no values")
        val form = JsonObject((request["form_def"] as? JsonObject).orEmpty() + ("values" to values))
        val changes = mutableMapOf<String, kotlinx.serialization.json.JsonElement>("form_def" to form)
        if (complete) {
            changes["completed"] = JsonPrimitive(true)
            changes["status"] = JsonPrimitive("completed")
        }
        return call.store.update("form_requests", changes) { it.str("guid") == request.str("guid") }.single()
    }

    private fun JsonObject?.orEmpty(): Map<String, kotlinx.serialization.json.JsonElement> = this ?: emptyMap()
}
