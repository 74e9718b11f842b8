/*
 * Converts the root data of the notification settings query between JSON and
 * NotificationSettingsQuery.Data. Its single field is a nullable list of nullable items, and
 * NotificationSettingsAdapter handles each item object.
 */
package app.graphql.adapter

import app.graphql.NotificationSettingsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object NotificationsAdapter : Adapter<NotificationSettingsQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "get_notifications"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NotificationSettingsQuery.Data {
    var notifications: List<NotificationSettingsQuery.Notification?>? = null

    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        // The JSON key get_notifications differs from the Kotlin name notifications. Renaming
        // either side means changing RESPONSE_NAMES, this branch and the name written in toJson
        // together.
        0 -> notifications =
            NotificationSettingsAdapter.obj().nullable().list().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return NotificationSettingsQuery.Data(
        notifications = notifications
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: NotificationSettingsQuery.Data) {
    writer.name("get_notifications")
    NotificationSettingsAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters,
        value.notifications)
  }
}
