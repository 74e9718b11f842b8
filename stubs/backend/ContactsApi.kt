// Part of the backend stand-in (see Backend.kt): the signed-in user's loan-officer profile and the
// contact lists of the contacts screen. Prospects come from the store's "prospects" collection,
// each owned by a loan officer ("owner_email"); a list is paged by cursor (the index after which
// the page starts) and filtered by the search text.
package backend

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.intOrNull

object ContactsApi : Api {
    override fun register(routes: Routes) {
        // The profile of the signed-in user's loan officer: a servicer's own, an app user's expert's.
        routes.rest("GET", "/app_api/v1/profile.json") { call ->
            val user = AuthApi.userOf(call) ?: throw HttpError(401, "not signed in")
            val officer = if (user.str("account_type") == "servicer") user
                else call.store.findBy("experts", "code", user.str("default_activation_code"))
                    ?.let { call.store.findBy("users", "email", it.str("email")) } ?: user
            mapOf("data" to mapOf("info" to mapOf(
                "guid" to officer.str("contact_guid"), "sid" to officer.str("id"),
                "servicerName" to officer.str("name"), "servicerLastName" to officer.str("last_name"),
                "servicerEmail" to officer.str("email"), "servicerUnformattedPhone" to officer.str("phone")
            )))
        }
        routes.graphql("prospects") { call ->
            val owner = userOf(call) ?: throw GraphQlError("not signed in")
            Backend.toJson(mapOf("prospects" to page(call, call.store.all("prospects").filter { it.str("owner_email") == owner.str("email") })))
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

    private fun JsonObject.string(name: String): String = (this[name] as? JsonPrimitive)?.takeIf { it.isString }?.content ?: ""
}
