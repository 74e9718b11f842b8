// Part of the backend stand-in (see Backend.kt): the company's effective feature settings that the
// app loads after sign-in (GraphQL operation "settings"), kept in the store's "settings" collection;
// and its custom settings by group and target (REST custom_settings), in "custom_settings".
package backend

import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject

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
    }
}
