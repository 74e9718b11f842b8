// Part of the backend stand-in (see Backend.kt): the company's effective feature settings that the
// app loads after sign-in (GraphQL operation "settings"), kept in the store's "settings" collection.
package backend

import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.buildJsonObject

object SettingsApi : Api {
    override fun register(routes: Routes) {
        routes.graphql("settings") { call ->
            buildJsonObject {
                put("effective_servicer_profile_settings", call.store.all("settings").firstOrNull() ?: JsonNull)
            }
        }
    }
}
