// Part of the backend stand-in (see Backend.kt): loan applications (the REST loan app calls of
// LoanApi, and CreateUserLoanApp). The store's "loan_apps" hold each application: its guid, the fields LoanApp.parser
// reads (name, status, submitted, servicer_owned, allow_*, total_phases, user_loan_app_logs, ...)
// and its form under "form" (the loan_app_json the review screen lists: phases of pages, fields,
// values) and its borrower under "app_user". A deleted application stays stored with "deleted": true
// and leaves the list.
package backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.time.Instant

object LoanAppsApi : Api {
    override fun register(routes: Routes) {
        routes.rest("GET", "/app_api/v1/loan_apps") { call ->
            buildJsonObject { put("loan_apps", JsonArray(call.store.all("loan_apps").filter { !it.bool("deleted") }.map(::info))) }
        }
        routes.rest("GET", "/app_api/v1/loan_app_info") { call -> response(find(call.store, call.query["loan_app_id"].orEmpty())) }
        // An application's status (LoanAppStatus): the one asked for, else the signed-in borrower's own
        // (its "app_user" is his contact); none ({}) when he has none.
        routes.rest("GET", "/app_api/v1/loan_app_status") { call ->
            val user = AuthApi.userOf(call) ?: throw HttpError(401, "not signed in")
            val app = call.query["loan_app_id"]?.let { find(call.store, it) } ?: call.store.find("loan_apps") {
                !it.bool("deleted") && (it["app_user"] as? JsonObject)?.str("guid") == user.str("contact_guid")
            } ?: return@rest JsonObject(emptyMap())
            mapOf("loan_app_id" to app.str("guid"), "started" to app.bool("started"), "has_loan" to app.str("loan_guid").isNotEmpty(),
                "use_embedded" to app.bool("use_embedded_on_mobile"), "allow_changes" to app.bool("allow_edit"), "rejected" to app.bool("rejected"),
                "phases_complete" to app["phases_complete"], "total_phases" to app["total_phases"], "submitted" to app.bool("submitted"))
        }
        // The home screen's loan app button: the signed-in borrower's own unsubmitted application; none (null) otherwise.
        routes.graphql("loanAppButtonQuery") { call ->
            val user = AuthApi.userOf(call) ?: throw GraphQlError("not signed in")
            val app = call.store.find("loan_apps") { !it.bool("deleted") && !it.bool("submitted") && (it["app_user"] as? JsonObject)?.str("guid") == user.str("contact_guid") }
            Backend.toJson(mapOf("user" to mapOf("app_user" to mapOf("borrower_action_button" to app?.let {
                mapOf("title" to "Your application is not finished.", "buttonMessage" to "Continue", "startNewLoanApp" to false, "loanAppGuid" to it.str("guid"))
            }))))
        }
        routes.rest("POST", "/app_api/v1/new_loan_app") { call ->
            val now = Instant.now().toString()
            response(call.store.insert("loan_apps", Backend.toJson(mapOf(
                "guid" to "app-" + (call.store.all("loan_apps").size + 1), "name" to call.query["loan_app_name"].orEmpty(),
                "status" to "Started", "started" to true, "active" to true, "servicer_owned" to true, "allow_edit" to true,
                "allow_delete" to true, "created_at" to now, "updated_at" to now
            )) as JsonObject))
        }
        // A new application for the app user the variable names (the picker's "Start a New Loan Application"), opened
        // embedded: its guid and embedded_url (EmbeddedLoanAppActivity loads it); errors when no user has that contact.
        routes.graphql("CreateUserLoanApp") { call ->
            AuthApi.userOf(call) ?: throw GraphQlError("not signed in")
            val guid = call.variables.str("appUserGuid")
            val user = call.store.find("users") { it.str("contact_guid") == guid || it.str("contact_id") == guid }
            val app = user?.let {
                val id = "app-" + (call.store.all("loan_apps").size + 1)
                val now = Instant.now().toString()
                val name = "${it.str("name")} ${it.str("last_name")}".trim()
                call.store.insert("loan_apps", Backend.toJson(mapOf("guid" to id, "name" to name,
                    "status" to "Started", "started" to true, "submitted" to false, "active" to true, "allow_edit" to true, "allow_delete" to true,
                    "created_at" to now, "updated_at" to now, "use_embedded_on_mobile" to true, "embedded_url" to "http://localhost:3000/loan_app/$id",
                    "app_user" to mapOf("guid" to it.str("contact_guid"), "id" to it.str("id"), "name" to name,
                        "last_name" to it.str("last_name"), "email" to it.str("email"), "loan_app_guid" to id))) as JsonObject)
            }
            val made: Map<String, String>? = app?.let { mapOf("guid" to it.str("guid"), "embedded_url" to it.str("embedded_url")) }
            val errors: List<String> = if (app == null) listOf("No app user $guid") else emptyList()
            Backend.toJson(mapOf("create_user_loan_app" to mapOf("errors" to errors, "user_loan_app" to made)))
        }
        routes.rest("POST", "/app_api/v1/delete_loan_app") { call ->
            val guid = call.form()["loan_app_id"].orEmpty()
            find(call.store, guid)
            call.store.update("loan_apps", mapOf("deleted" to JsonPrimitive(true), "active" to JsonPrimitive(false))) { it.str("guid") == guid }
            null
        }
        // Returned to the borrower for revision: no longer submitted, the officer's message logged.
        routes.rest("POST", "/app_api/v1/return_loan_app") { call ->
            val request = call.form()
            val app = find(call.store, request["loan_app_id"].orEmpty())
            val log = Backend.toJson(mapOf("phase" to request["phase"]?.toIntOrNull(), "event" to "returned",
                "label" to "Returned: " + request["message"].orEmpty(), "created_at" to Instant.now().toString()))
            info(call.store.update("loan_apps", mapOf("submitted" to JsonPrimitive(false), "rejected" to JsonPrimitive(true),
                "status" to JsonPrimitive("Returned"), "user_loan_app_logs" to JsonArray((app["user_loan_app_logs"] as? JsonArray).orEmpty() + log))
            ) { it.str("guid") == app.str("guid") }.single())
        }
    }

    private fun find(store: Store, guid: String) = store.find("loan_apps") { it.str("guid") == guid && !it.bool("deleted") } ?: throw HttpError(404, "no loan app $guid")

    /** The application as LoanApp.parser reads it: its guid under "loan_app_id", without its form. */
    private fun info(app: JsonObject) = JsonObject(app - "form" + ("loan_app_id" to JsonPrimitive(app.str("guid"))))

    private fun response(app: JsonObject) = buildJsonObject {
        put("loan_app_info", info(app))
        put("loan_app_json", app["form"] as? JsonObject ?: JsonObject(emptyMap()))
    }

    private fun JsonArray?.orEmpty(): List<kotlinx.serialization.json.JsonElement> = this ?: emptyList()
}
