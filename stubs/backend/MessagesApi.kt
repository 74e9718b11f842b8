// Part of the backend stand-in (see Backend.kt): the push-message inbox. Serves the GraphQL
// operations of the messages screen from the store's "push_messages" (id, to_guid, effective_title,
// message, action_type, detail, marked_as_read, created_at, from_user {name, email}, loanGuid,
// loanAppGuid, contextTitle). The signed-in user is the one whose session token the call carries;
// each sees the records addressed to their guid, newest first, 50 to a page.
package backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

object MessagesApi : Api {
    private const val PAGE = 50

    override fun register(routes: Routes) {
        routes.graphql("PushMessageRecords") { call -> service(call, withRecords = true) }
        routes.graphql("PushMessageRecordMetaData") { call -> service(call, withRecords = false) }
        routes.graphql("MarkPushMessageRecordsAsRead") { call ->
            val ids = (call.variables["ids"] as? JsonArray).orEmpty().map { (it as JsonPrimitive).content }
            val read = (call.variables["markAsRead"] as? JsonPrimitive)?.content != "false"
            val changed = mark(call, read) { it.str("id") in ids }
            buildJsonObject { put("mark_push_message_records_as_read", payload(call, changed)) }
        }
        routes.graphql("MarkAllPushMessageRecordsAsRead") { call ->
            val changed = mark(call, true) { !it.bool("marked_as_read") }
            buildJsonObject { put("mark_all_push_message_records_as_read", payload(call, changed)) }
        }
    }

    private fun me(call: GraphQlCall): JsonObject {
        val session = call.token?.let { call.store.findBy("sessions", "token", it) } ?: throw GraphQlError("Not signed in")
        return call.store.findBy("users", "email", session.str("email")) ?: throw GraphQlError("Not signed in")
    }

    /** The signed-in user's records for the loan (or loan application) the variables name, if any. */
    private fun mine(call: GraphQlCall): List<JsonObject> {
        val me = me(call).str("guid")
        val loan = (call.variables["loanGuid"] as? JsonPrimitive)?.content
        val loanApp = (call.variables["loanAppGuid"] as? JsonPrimitive)?.content
        return call.store.all("push_messages").filter {
            it.str("to_guid") == me && (loan == null || it.str("loanGuid") == loan) && (loanApp == null || it.str("loanAppGuid") == loanApp)
        }
    }

    private fun mark(call: GraphQlCall, read: Boolean, which: (JsonObject) -> Boolean): List<String> {
        val ids = mine(call).filter(which).map { it.str("id") }.toSet()
        return call.store.update("push_messages", mapOf("marked_as_read" to JsonPrimitive(read))) { it.str("id") in ids }.map { it.str("id") }
    }

    private fun payload(call: GraphQlCall, ids: List<String>) = buildJsonObject {
        put("updated_push_message_record_ids", buildJsonArray { ids.forEach { add(JsonPrimitive(it)) } })
        put("push_message_record_service", (service(call, withRecords = false)["user"] as JsonObject)["push_message_record_service"]!!)
    }

    /** `user { push_message_record_service { ... } }` with the counts, and with one page of records. */
    private fun service(call: GraphQlCall, withRecords: Boolean): JsonObject {
        val records = mine(call).sortedByDescending { it.str("created_at") }
        val service = buildJsonObject {
            put("__typename", "PushMessageRecordService")
            if (withRecords) {
                val after = (call.variables["cursor"] as? JsonPrimitive)?.content.orEmpty()
                val start = records.indexOfFirst { it.str("id") == after } + 1
                val page = records.drop(start).take(PAGE)
                put("records", buildJsonObject {
                    put("pageInfo", buildJsonObject {
                        put("__typename", "PageInfo")
                        put("hasNextPage", start + page.size < records.size)
                        put("endCursor", page.lastOrNull()?.str("id"))
                    })
                    put("nodes", buildJsonArray {
                        page.forEach { add(JsonObject(mapOf("__typename" to JsonPrimitive("PushMessageRecord")) + it.filterKeys { k -> k != "to_guid" })) }
                    })
                })
            }
            put("unread_count", records.count { !it.bool("marked_as_read") })
            put("total_count", records.size)
            put("subtitle", "${records.count { !it.bool("marked_as_read") }} unread")
        }
        return buildJsonObject { put("user", buildJsonObject { put("push_message_record_service", service) }) }
    }
}
