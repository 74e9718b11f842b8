// Part of the backend stand-in (see Backend.kt): the signed-in user's CRM sync status and the
// contact lists of the contacts screen (the officer's profile they also load is ExpertsApi's).
// Prospects come from the store's "prospects" collection, each owned by a loan officer
// ("owner_email"); a list is paged by cursor (the index after which the page starts) and filtered
// by the search text.
package backend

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
