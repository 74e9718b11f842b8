// Part of the backend stand-in (see Backend.kt): the company's effective feature settings that the
// app loads after sign-in (GraphQL operation "settings"), kept in the store's "settings" collection;
// its custom settings by group and target (REST custom_settings), in "custom_settings"; the
// signed-in user's own chat opt-in (enableChat), kept as the user's "chatEnabled" permission; and
// the company's in-app feedback links (InAppFeedbackLinks), in "in_app_feedback_links" (id, link_url,
// link_text, page_title, show_new_pill, enabled).
package backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

object SettingsApi : Api {
    override fun register(routes: Routes) {
        // The company's custom settings of one group for one target (the launcher's mobile theming, read
        // before sign-in): the store's "custom_settings" entry for that target key, else the entry with
        // an empty target key (the default); its "values" are the answer.
        routes.rest("GET", "/api/v1/custom_settings") { call ->
            val group = call.store.all("custom_settings").filter {
                it.str("group_key") == call.query["group_key"] && it.str("target_type") == call.query["target_type"]
            }
            (group.firstOrNull { it.str("target_key") == call.query["target_key"].orEmpty() }
                ?: group.firstOrNull { it.str("target_key").isEmpty() })?.get("values") ?: JsonObject(emptyMap())
        }
        routes.graphql("settings") { call ->
            buildJsonObject {
                put("effective_servicer_profile_settings", call.store.all("settings").firstOrNull() ?: JsonNull)
            }
        }
        // A team member's share flags (TeamMemberFeatureFlags): the company's feature settings.
        routes.graphql("TeamMemberFeatureFlags") { call ->
            AuthApi.userOf(call) ?: throw GraphQlError("not signed in")
            val features = call.store.all("settings").firstOrNull()?.get("feature_setting") as? JsonObject
            buildJsonObject { put("team_member", buildJsonObject { put("feature_setting", features ?: JsonNull) }) }
        }
        // The company's own texts for the app's wordings (GetCustomStrings), the store's "custom_strings".
        routes.graphql("GetCustomStrings") { call ->
            buildJsonObject { put("settings", buildJsonObject { put("custom_strings", call.store.all("custom_strings").firstOrNull() ?: JsonNull) }) }
        }
        routes.graphql("InAppFeedbackLinks") { call ->
            buildJsonObject { put("in_app_feedback_link_all", JsonArray(call.store.all("in_app_feedback_links"))) }
        }
        // The account settings' chat row: a user allowed to chat turns it on or off for themself.
        routes.graphql("enableChat") { call ->
            val session = call.token?.let { call.store.findBy("sessions", "token", it) } ?: throw GraphQlError("Not signed in")
            val user = call.store.findBy("users", "email", session.str("email")) ?: throw GraphQlError("Not signed in")
            val enabled = (call.variables["optIn"] as? JsonPrimitive)?.content == "true"
            val permissions = (user["permissions"] as? JsonObject).orEmpty()
            val allowed = (permissions["chatAllowed"] as? JsonPrimitive)?.content == "true"
            if (allowed) {
                call.store.update("users", mapOf("permissions" to JsonObject(permissions + ("chatEnabled" to JsonPrimitive(enabled))))) {
                    it.str("email") == user.str("email")
                }
            }
            buildJsonObject {
                put("enable_contextual_chat", buildJsonObject {
                    put("success", allowed)
                    put("enabled", if (allowed) enabled else (permissions["chatEnabled"] as? JsonPrimitive)?.content == "true")
                    put("error_message", if (allowed) null else "Chat is not available for this account")
                })
            }
        }
    }
}
