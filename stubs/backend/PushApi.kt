// Part of the backend stand-in (see Backend.kt): push notifications' device side. The app registers
// its Firebase device token (POST /app_api/v1/register_push_token?device_token=..&device_type=android)
// and gets back the endpoint it was registered under; the store keeps one "push_tokens" entry per
// user and token (user_email, device_token, device_type, endpoint_arn). The "appy_snappy" push makes
// the app post a device snapshot, kept in "device_snapshots".
package backend

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

object PushApi : Api {
    override fun register(routes: Routes) {
        routes.rest("POST", "/app_api/v1/register_push_token") { call ->
            val user = AuthApi.userOf(call) ?: throw HttpError(401, "not signed in")
            val token = call.query["device_token"].orEmpty()
            if (token.isBlank()) throw HttpError(422, "device_token is required")
            val arn = "arn:stand-in:endpoint/${call.query["device_type"] ?: "android"}/$token"
            call.store.delete("push_tokens") { it.str("device_token") == token }
            call.store.insert("push_tokens", buildJsonObject {
                put("user_email", user.str("email")); put("device_token", token)
                put("device_type", call.query["device_type"]); put("endpoint_arn", arn)
            })
            mapOf("endpoint_arn" to arn)
        }
        routes.rest("POST", "/app_api/v2/device_snapshot") { call ->
            AuthApi.userOf(call) ?: throw HttpError(401, "not signed in")
            call.store.insert("device_snapshots", call.body as? JsonObject ?: JsonObject(emptyMap()))
            emptyMap<String, Any?>()
        }
    }
}
