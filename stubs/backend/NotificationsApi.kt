// Part of the backend stand-in (see Backend.kt): the signed-in user's notification settings
// (NotificationControlActivity), kept in the store's "notification_settings": one entry per user
// ("user_email") and setting "slug", with has_/…_enabled/…_editable flags for email, push and sms.
package backend

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

object NotificationsApi : Api {
    private val channels = listOf("email", "push", "sms")

    override fun register(routes: Routes) {
        routes.graphql("notificationSettings") { call ->
            val user = AuthApi.userOf(call) ?: throw GraphQlError("not signed in")
            buildJsonObject {
                put("get_notifications", Backend.toJson(settingsOf(call, user).map { JsonObject(it - "user_email") }))
            }
        }
        // The slug names the setting and the channel ("loan_updates_email"); the value turns that channel on or off.
        routes.graphql("updateNotificationSetting") { call ->
            val user = AuthApi.userOf(call) ?: throw GraphQlError("not signed in")
            val slug = call.variables.str("slug")
            val channel = channels.firstOrNull { slug.endsWith("_$it") }
            val base = channel?.let { slug.removeSuffix("_$it") }
            val value = (call.variables["settingValue"] as? JsonPrimitive)?.content == "true"
            val changed = if (channel == null) emptyList() else call.store.update("notification_settings", mapOf("${channel}_enabled" to JsonPrimitive(value))) {
                it.str("user_email").equals(user.str("email"), ignoreCase = true) && it.str("slug") == base && it.bool("${channel}_editable")
            }
            buildJsonObject {
                put("update_notification_setting", buildJsonObject {
                    put("success", changed.isNotEmpty())
                    put("msg", if (changed.isEmpty()) "unknown or locked setting $slug" else null)
                })
            }
        }
    }

    private fun settingsOf(call: GraphQlCall, user: JsonObject): List<JsonObject> =
        call.store.all("notification_settings").filter { it.str("user_email").equals(user.str("email"), ignoreCase = true) }
}
