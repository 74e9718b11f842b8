// Part of the backend stand-in (see Backend.kt): a loan's disclosure packages ("disclosure_packages":
// each with its loan_guid and its assignments, each assigned to the user of assignee_email) and their
// e-signing. An assignment's document lives at its "url" on this server; the signing page, once
// signed, sends the app to /disclosures/esign_callback?assignment_guid=..., which completes it.
package backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import java.time.Instant

object DisclosuresApi : Api {
    override fun register(routes: Routes) {
        // The loan's packages, the signed-in user's assignments apart from everyone else's.
        routes.rest("GET", "/api/v1/disclosures") { call ->
            val email = AuthApi.userOf(call)?.str("email") ?: throw HttpError(401, "not signed in")
            val packages = call.store.all("disclosure_packages").filter { it.str("loan_guid") == call.query["loan_guid"] }.map { p ->
                val (own, others) = assignments(p).partition { it.str("assignee_email") == email }
                JsonObject(p.filterKeys { it != "assignments" } + mapOf(
                    "user_assignments" to JsonArray(own.map { assignment(it, call.store) }),
                    "other_assignments" to JsonArray(others.map { assignment(it, call.store) })))
            }
            mapOf("packages" to packages)
        }
        // One assignment by guid (LoanApi.getAssignment: the document portal's disclosure after its two-factor check).
        routes.rest("GET", "/api/v1/assignments/{guid}") { call ->
            AuthApi.userOf(call) ?: throw HttpError(401, "not signed in")
            assignment(find(call.store, call.pathParams.getValue("guid")) ?: throw HttpError(404, "no such assignment"), call.store)
        }
        // Where an assignment's document opens (its url on this server) and as what.
        routes.rest("GET", "/api/v1/assignments/{guid}/entity") { call ->
            val a = find(call.store, call.pathParams.getValue("guid")) ?: throw HttpError(404, "no such assignment")
            mapOf("url" to "http://localhost:3000" + a.str("url"), "url_type" to a.str("url_type"), "two_factor_needed" to AuthApi.twoFactorNeeded(call), "allow_on_mobile" to true)
        }
        // The signing page's end: the assignment is completed.
        routes.rest("GET", "/disclosures/esign_callback") { call ->
            val guid = call.query["assignment_guid"].orEmpty()
            val disclosurePackage = call.store.all("disclosure_packages").firstOrNull { candidate -> assignments(candidate).any { it.str("guid") == guid } } ?: throw HttpError(404, "no such assignment")
            val done = assignments(disclosurePackage).map { if (it.str("guid") == guid) JsonObject(it + mapOf("completed" to JsonPrimitive(true), "completed_at" to JsonPrimitive(Instant.now().toString()))) else it }
            call.store.update("disclosure_packages", mapOf("assignments" to JsonArray(done))) { it.str("guid") == disclosurePackage.str("guid") }
            mapOf("status" to "completed")
        }
    }

    private fun assignments(p: JsonObject) = (p["assignments"] as? JsonArray).orEmpty().map { it as JsonObject }

    private fun find(store: Store, guid: String) = store.all("disclosure_packages").flatMap(::assignments).firstOrNull { it.str("guid") == guid }

    /** An assignment as the app reads it: its assignee the user of assignee_email. */
    private fun assignment(a: JsonObject, store: Store): JsonObject {
        val user = store.findBy("users", "email", a.str("assignee_email"))
        val assignee = user?.let {
            mapOf("contact_type" to it.str("contact_type"), "contact_guid" to it.str("contact_guid"),
                "full_name" to "${it.str("name")} ${it.str("last_name")}", "phone" to it.str("phone"), "email" to it.str("email"))
                .mapValues { (_, v) -> JsonPrimitive(v) }
        }
        return JsonObject(a.filterKeys { it != "url" && it != "url_type" && it != "assignee_email" } + listOfNotNull(assignee?.let { "assignee" to JsonObject(it) }))
    }

    private fun JsonArray?.orEmpty(): List<kotlinx.serialization.json.JsonElement> = this ?: emptyList()
}
