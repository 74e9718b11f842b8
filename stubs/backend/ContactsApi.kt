// Part of the backend stand-in (see Backend.kt): the signed-in user's CRM sync status, the
// contact lists of the contacts screen (the officer's profile they also load is ExpertsApi's), a
// loan officer's contact card, and sharing the app (a new prospect and its invitation email).
// Prospects come from the store's "prospects" collection, each owned by a loan officer
// ("owner_email"); a list is paged by cursor (the index after which the page starts) and filtered
// by the search text.
package backend

import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.intOrNull

object ContactsApi : Api {
    override fun register(routes: Routes) {
        // The user's CRM sync status: their "crm" record, when one is configured.
        routes.rest("GET", "/api/v1/contacts/sync") { call ->
            val user = AuthApi.userOf(call) ?: throw HttpError(401, "not signed in")
            mapOf("data" to (user["crm"] ?: mapOf("is_configured" to false)))
        }
        // An app user's contact (AppUser, the account settings' header): the user of that contact guid.
        routes.graphql("AppUser") { call ->
            AuthApi.userOf(call) ?: throw GraphQlError("not signed in")
            val u = call.store.findBy("users", "contact_guid", call.variables.str("appUserGuid")) ?: throw GraphQlError("no such app user")
            Backend.toJson(mapOf("app_user" to mapOf("__typename" to "AppUser", "id" to u.str("id"), "guid" to u.str("contact_guid"),
                "first_name" to u.str("name"), "last_name" to u.str("last_name"), "unformatted_phone" to u.str("phone"), "user" to mapOf("email" to u.str("email")))))
        }
        // A loan officer's contact card (LoanApi.getServicerContact): the officer with that guid (the
        // guid their profile.json gives), under the keys of the app's servicer reader (ServicerFromJsonMapper).
        routes.rest("GET", "/app_api/v1/contact/servicer/{id}") { call ->
            AuthApi.userOf(call) ?: throw HttpError(401, "not signed in")
            val officer = call.store.findBy("users", "guid", call.pathParams.getValue("id"))
                ?.takeIf { it.str("account_type") == "servicer" } ?: throw HttpError(404, "no such loan officer")
            mapOf(
                "guid" to officer.str("guid"), "sid" to officer.str("id"),
                "servicerName" to officer.str("name"), "servicerLastName" to officer.str("last_name"),
                "servicerEmail" to officer.str("email"), "servicerUnformattedPhone" to officer.str("phone"),
                "servicerTitle" to officer.str("title")
            )
        }
        routes.graphql("prospects") { call ->
            val owner = userOf(call) ?: throw GraphQlError("not signed in")
            Backend.toJson(mapOf("prospects" to page(call, call.store.all("prospects").filter { it.str("owner_email") == owner.str("email") })))
        }
        registerSharing(routes)
        registerPartners(routes)
    }

    /** The partner flow (issue 7): a partner of the signed-in officer, added (blank guid) or changed, kept in the store's "partners". */
    private fun registerPartners(routes: Routes) {
        routes.rest("POST", "/app_api/v1/contact/partner") { call ->
            val officer = AuthApi.userOf(call) ?: throw HttpError(401, "not signed in")
            val sent = call.body as? JsonObject ?: throw HttpError(400, "no partner")
            if (sent.str("email").isBlank()) throw HttpError(400, "no email")
            val owner = mapOf("servicer_guid" to JsonPrimitive(officer.str("guid")), "servicer_id" to JsonPrimitive(officer.str("id")))
            val guid = sent.str("guid")
            if (guid.isBlank()) {
                val pid = (500 + call.store.all("partners").size + 1).toString()
                call.store.insert("partners", JsonObject(sent - "guid" + owner + ("pid" to JsonPrimitive(pid))))
            } else {
                call.store.update("partners", sent + owner) { it.str("guid") == guid && it.str("servicer_guid") == officer.str("guid") }
                    .singleOrNull() ?: throw HttpError(404, "no such partner")
            }
        }
    }

    /** Sharing the app (issue 11): a new prospect of the signed-in officer, and the share email sent to them. */
    private fun registerSharing(routes: Routes) {
        routes.graphql("createProspect") { call ->
            val owner = userOf(call) ?: throw GraphQlError("not signed in")
            val v = call.variables
            val prospect = call.store.insert("prospects", Backend.toJson(mapOf(
                "id" to (100 + call.store.all("prospects").size + 1).toString(),
                "first_name" to v.string("firstName"), "last_name" to v.string("lastName"),
                "email" to v.string("email"), "unformatted_phone" to v.string("cellPhone"),
                "sent_text" to v.string("sentText"), "sent_email" to v.string("sentEmail"), "note" to v.string("note"),
                "owner_email" to owner.str("email")
            )) as JsonObject)
            Backend.toJson(mapOf("create_prospect" to mapOf(
                "prospect" to JsonObject(prospect.filterKeys { it in setOf("id", "guid", "first_name", "last_name", "email", "unformatted_phone") } +
                    ("servicer_profile" to Backend.toJson(mapOf("id" to owner.str("id"), "guid" to owner.str("guid"))))),
                "errors" to emptyList<String>()
            )))
        }
        // The invitation email: kept in the store's "sent_emails" (type, officer, partner, recipient).
        routes.graphql("shareApp") { call ->
            val sender = userOf(call) ?: throw GraphQlError("not signed in")
            val v = call.variables
            if (v.string("email").isBlank()) {
                Backend.toJson(mapOf("send_email" to mapOf("error" to "no email address", "success" to false)))
            } else {
                call.store.insert("sent_emails", Backend.toJson(mapOf(
                    "email_type" to v.string("emailType"), "servicer_guid" to v.string("servicerGuid"),
                    "partner_guid" to v.string("partnerGuid"), "email" to v.string("email"), "sender_email" to sender.str("email")
                )) as JsonObject)
                Backend.toJson(mapOf("send_email" to mapOf("error" to null, "success" to true)))
            }
        }
    }

    /** The user whose session token the call carries. */
    private fun userOf(call: GraphQlCall): JsonObject? {
        val session = call.token?.let { call.store.findBy("sessions", "token", it) } ?: return null
        return call.store.findBy("users", "email", session.str("email"))
    }

    /** One page of [items] matching the call's search, after its cursor, as a connection. */
    private fun page(call: GraphQlCall, items: List<JsonObject>): Map<String, Any?> {
        val search = call.variables.string("search").replace(" ", "")
        val found = items.filter { item ->
            search.isEmpty() || listOf("first_name", "last_name", "email").any { item.str(it).contains(search, ignoreCase = true) }
        }.sortedBy { it.str("last_name") + it.str("first_name") }
        val start = call.variables.string("after").toIntOrNull() ?: 0
        val first = (call.variables["first"] as? JsonPrimitive)?.intOrNull ?: found.size
        val end = minOf(found.size, start + first)
        val nodes = found.subList(minOf(start, end), end).map { item ->
            JsonObject(item.filterKeys { it != "owner_email" } +
                ("full_name" to JsonPrimitive("${item.str("first_name")} ${item.str("last_name")}".trim())))
        }
        return mapOf(
            "pageInfo" to mapOf("hasNextPage" to (end < found.size), "endCursor" to end.toString()),
            "filteredTotal" to found.size,
            "nodes" to nodes
        )
    }

    private fun JsonObject.string(name: String): String = (this[name] as? JsonPrimitive)?.takeIf { it !is JsonNull }?.content ?: ""
}
