// Part of the backend stand-in (see Backend.kt): the servicer's activity feed (ActivityFeedActivity),
// kept in the store's "feed_loan_tasks": one loan task per entry, owned by "servicer_email", open
// until "completed_at" is set. Tasks of one "event_name" form a group; a group of several is aggregated.
// The feed's settings page reads and changes "feed_settings" (one setting per "servicer_email" and "setting_name").
package backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

object ActivityFeedApi : Api {
    override fun register(routes: Routes) {
        routes.graphql("ActivityFeedLoanTaskHomeScreen") { call ->
            val open = tasksOf(call).filter { !done(it) }
            profile {
                put("unresolved_loan_tasks_count", open.size)
                put("unresolved_loan_tasks_icons", Backend.toJson(open.map { it.str("icon") }.distinct()))
                put("loan_tasks", edges(open.take(3).map { mapOf("loan_task" to task(it)) }))
            }
        }
        routes.graphql("activityFeedLoanTasks") { call ->
            val tasks = tasksOf(call)
            val open = tasks.filter { !done(it) }
            val resolved = tasks.filter { done(it) }.sortedByDescending { it.str("completed_at") }
            profile {
                put("unresolved_loan_tasks_count", open.size)
                put("resolved_loan_tasks_count", resolved.size)
                put("unresolved_loan_tasks", Backend.toJson(open.groupBy { it.str("event_name") }.values.map { group -> groupOf(group) }))
                put("resolved_loan_tasks", buildJsonObject {
                    put("pageInfo", Backend.toJson(mapOf("endCursor" to resolved.lastOrNull()?.str("guid"), "hasNextPage" to false, "startCursor" to resolved.firstOrNull()?.str("guid"))))
                    put("edges", Backend.toJson(resolved.map { mapOf("cursor" to it.str("guid"), "loan_task" to task(it)) }))
                })
            }
        }
        // One group's open tasks, 15 a page after the cursor.
        routes.graphql("activityFeedUnfinishedAggregatedLoanTasks") { call ->
            val tasks = tasksOf(call)
            val open = tasks.filter { !done(it) }
            profile {
                put("unresolved_loan_tasks_count", open.size)
                put("unresolved_loan_tasks_icons", Backend.toJson(open.map { it.str("icon") }.distinct()))
                put("resolved_loan_tasks_count", tasks.size - open.size)
                put("unresolved_loan_tasks", page(open.filter { it.str("event_id") == call.variables.str("eventId") }, call.variables.str("after")))
            }
        }
        routes.graphql("activityFeedPagedResolvedLoanTasks") { call ->
            val resolved = tasksOf(call).filter { done(it) }.sortedByDescending { it.str("completed_at") }
            profile {
                put("resolved_loan_tasks_count", resolved.size)
                put("resolved_loan_tasks", page(resolved, call.variables.str("after")))
            }
        }
        routes.graphql("ActivityFeedMarkAllLoanTasksCompleted") { call ->
            val changed = complete(call, tasksOf(call).filter { !done(it) }.map { it.str("guid") }, true)
            buildJsonObject { put("mark_all_loan_tasks_completed", Backend.toJson(mapOf("loan_tasks" to changed.map { mapOf("guid" to it.str("guid")) }))) }
        }
        routes.graphql("ActivityFeedMarkAggregatedLoanTaskCompleted") { call ->
            val group = tasksOf(call).filter { !done(it) && it.str("event_id") == call.variables.str("eventId") }
            val changed = complete(call, group.map { it.str("guid") }, true)
            buildJsonObject { put("mark_aggregated_loan_task_completed", Backend.toJson(mapOf("loan_tasks" to changed.map { mapOf("guid" to it.str("guid")) }))) }
        }
        routes.graphql("activityFeedSettings") { call ->
            val user = AuthApi.userOf(call) ?: throw GraphQlError("not signed in")
            profile { put("activity_feed_settings", Backend.toJson(call.store.all("feed_settings").filter { mine(it, user) }.map { it - "servicer_email" })) }
        }
        // Sets the signed-in servicer's setting: its chosen option (enum_value) where it has options, else its value.
        routes.graphql("activityFeedUpdateSetting") { call ->
            val user = AuthApi.userOf(call) ?: throw GraphQlError("not signed in")
            val update = call.variables["update_setting"] as JsonObject
            val setting = call.store.find("feed_settings") { mine(it, user) && it.str("setting_name") == update.str("setting") }
                ?: throw GraphQlError("no setting ${update.str("setting")}")
            val field = if (setting.str("enum_value").isNotEmpty()) "enum_value" else "value"
            call.store.update("feed_settings", mapOf(field to JsonPrimitive(update.str("value")))) { it == setting }
            buildJsonObject { put("update_activity_feed_setting", Backend.toJson(mapOf("setting" to mapOf(
                "value" to update.str("value"), "owner_id" to user.str("contact_guid"), "owner_type" to update.str("owner_type"))))) }
        }
        // Marks the listed tasks complete (or open again, completed false); answers the changed tasks and their groups.
        routes.graphql("ActivityFeedMarkLoanTasksCompleted") { call ->
            val guids = (call.variables["guidList"] as? JsonArray)?.map { (it as JsonPrimitive).content }.orEmpty()
            val changed = complete(call, guids, call.variables.str("completed") == "true")
            val groups = tasksOf(call).filter { !done(it) }.groupBy { it.str("event_name") }
            buildJsonObject {
                put("mark_loan_tasks_completed", buildJsonObject {
                    put("loan_tasks", Backend.toJson(changed.map { task(it) }))
                    put("aggregated_loan_tasks", Backend.toJson(changed.map { it.str("event_name") }.distinct().mapNotNull { groups[it] }.map { groupOf(it) - "loan_tasks" }))
                })
            }
        }
    }

    private fun tasksOf(call: GraphQlCall): List<JsonObject> {
        val user = AuthApi.userOf(call) ?: throw GraphQlError("not signed in")
        return call.store.all("feed_loan_tasks").filter { mine(it, user) }
            .sortedByDescending { it.str("created_at") }.map { withHistories(call.store, it) }
    }

    /** A task whose action opens an appraisal: its argument with the appraisal's events (store "appraisal_histories"), one page. */
    private fun withHistories(store: Store, t: JsonObject) = JsonObject(t + ("actions" to JsonArray((t["actions"] as? JsonArray).orEmpty().map { a ->
        val arg = (a as JsonObject)["argument"] as? JsonObject
        if (arg?.str("__typename") != "Appraisal") a else {
            val events = store.all("appraisal_histories").filter { it.str("appraisal_guid") == arg.str("guid") }
            JsonObject(a + ("argument" to JsonObject(arg + ("appraisal_histories" to buildJsonObject {
                put("pageInfo", Backend.toJson(mapOf("hasNextPage" to false, "endCursor" to events.lastOrNull()?.str("appraisal_history_guid"))))
                put("edges", Backend.toJson(events.map { mapOf("node" to it) }))
            }))))
        }
    })))

    /** Sets the signed-in servicer's tasks among [guids] complete (or open again); returns the changed tasks. */
    private fun complete(call: GraphQlCall, guids: List<String>, completed: Boolean): List<JsonObject> {
        val mine = tasksOf(call).map { it.str("guid") }
        return call.store.update("feed_loan_tasks", mapOf("completed_at" to if (completed) JsonPrimitive(java.time.Instant.now().toString()) else JsonNull)) {
            it.str("guid") in guids && it.str("guid") in mine
        }
    }

    private fun mine(item: JsonObject, user: JsonObject) = item.str("servicer_email").equals(user.str("email"), ignoreCase = true)

    /** 15 tasks after the one whose guid is [after] (from the first when blank), as a connection. */
    private fun page(tasks: List<JsonObject>, after: String): JsonObject {
        val start = tasks.indexOfFirst { it.str("guid") == after } + 1
        val items = tasks.drop(start).take(15)
        return buildJsonObject {
            put("pageInfo", Backend.toJson(mapOf("endCursor" to items.lastOrNull()?.str("guid"), "hasNextPage" to (start + items.size < tasks.size), "startCursor" to items.firstOrNull()?.str("guid"))))
            put("edges", Backend.toJson(items.map { mapOf("cursor" to it.str("guid"), "loan_task" to task(it)) }))
        }
    }

    private fun done(task: JsonObject) = task["completed_at"].let { it is JsonPrimitive && it !is JsonNull }

    private fun profile(fill: kotlinx.serialization.json.JsonObjectBuilder.() -> Unit) =
        buildJsonObject { put("servicer_profile", buildJsonObject(fill)) }

    private fun edges(items: List<Any?>) = buildJsonObject { put("edges", Backend.toJson(items)) }

    /** A group of open tasks of one event: aggregated when it holds several. */
    private fun groupOf(group: List<JsonObject>): JsonObject {
        val first = group.first()
        val aggregate = group.size > 1
        return Backend.toJson(mapOf(
            "total_tasks_count" to group.size,
            "title" to if (aggregate) first.str("group_title") else first.str("title"),
            "subtitle" to if (aggregate) "" else first.str("subtitle"),
            "icon" to first.str("icon"),
            "event_id" to first.str("event_id"),
            "event_name" to first.str("event_name"),
            "should_aggregate" to aggregate,
            "loan_tasks" to edges(group.map { mapOf("node" to task(it)) }),
        )) as JsonObject
    }

    /** A task as the CompleteActivityDetails fragment selects it. */
    private fun task(t: JsonObject) = Backend.toJson(mapOf(
        "__typename" to "LoanTask",
        "eventId" to t.str("event_id"),
        "eventName" to t.str("event_name"),
        "verb" to t.str("verb"),
        "activityActor" to mapOf("class_name" to t.str("actor_class"), "guid" to t.str("actor_guid")),
        "activityObject" to mapOf("class_name" to t.str("object_class"), "guid" to t.str("object_guid")),
        "title" to t.str("title"),
        "subtitle" to t.str("subtitle"),
        "actions" to (t["actions"] ?: JsonArray(emptyList())),
        "icon" to t.str("icon"),
        "guid" to t.str("guid"),
        "created_at" to t.str("created_at"),
        "viewed_at" to t["viewed_at"],
        "completed_at" to t["completed_at"],
    ))
}
