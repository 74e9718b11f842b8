/*
 * Converts one notification setting between JSON and its class. It holds a slug and a title plus,
 * for each of the email, push and SMS channels, whether the channel exists, whether it is enabled
 * and whether it can be edited. fromJson matches each incoming key against RESPONSE_NAMES and
 * stores the value in the local for that index; toJson writes all eleven keys back in the same
 * fixed order. No field is required, so an empty JSON object yields a setting with every property
 * null.
 */
package app.graphql.adapter

import app.graphql.NotificationSettingsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes one notification setting of NotificationSettingsQuery; every field may be null.
 */
object NotificationSettingsAdapter : Adapter<NotificationSettingsQuery.Notification> {
  /**
   * Eleven names whose positions 0 to 10 must stay aligned with the when branches in fromJson. For
   * example, moving has_push away from index 5 would store push values in the wrong property.
   */
  private val RESPONSE_NAMES: List<String> = listOf("slug", "title", "has_email", "email_enabled", "email_editable", "has_push", "push_enabled", "push_editable", "has_sms", "sms_enabled", "sms_editable")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NotificationSettingsQuery.Notification {
    var _slug: String? = null
    var _title: String? = null
    var _hasEmail: Boolean? = null
    var _emailEnabled: Boolean? = null
    var _emailEditable: Boolean? = null
    var _hasPush: Boolean? = null
    var _pushEnabled: Boolean? = null
    var _pushEditable: Boolean? = null
    var _hasSms: Boolean? = null
    var _smsEnabled: Boolean? = null
    var _smsEditable: Boolean? = null
    // Keys may arrive in any order; each is routed by its index, and a repeated key overwrites the
    // earlier value.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _hasEmail = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        3 -> _emailEnabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        4 -> _emailEditable = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        5 -> _hasPush = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        6 -> _pushEnabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        7 -> _pushEditable = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        8 -> _hasSms = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        9 -> _smsEnabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        // Index 10 is the last name; any other result from selectName falls to else and ends the
        // loop.
        10 -> _smsEditable = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Every property is passed on as read, so a key missing from the response gives null, which
    // cannot be told apart from an explicit JSON null.
    return NotificationSettingsQuery.Notification(
      slug = _slug,
      title = _title,
      hasEmail = _hasEmail,
      emailEnabled = _emailEnabled,
      emailEditable = _emailEditable,
      hasPush = _hasPush,
      pushEnabled = _pushEnabled,
      pushEditable = _pushEditable,
      hasSms = _hasSms,
      smsEnabled = _smsEnabled,
      smsEditable = _smsEditable
    )
  }

  /**
   * Writes every key even when its value is null, so the output always has the same eleven fields
   * in RESPONSE_NAMES order.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NotificationSettingsQuery.Notification) {
    writer.name("slug")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
    writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("has_email")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasEmail)
    writer.name("email_enabled")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.emailEnabled)
    writer.name("email_editable")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.emailEditable)
    writer.name("has_push")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasPush)
    writer.name("push_enabled")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.pushEnabled)
    writer.name("push_editable")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.pushEditable)
    writer.name("has_sms")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasSms)
    writer.name("sms_enabled")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.smsEnabled)
    writer.name("sms_editable")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.smsEditable)
  }
}
