/*
 * Serializes the variables of UpdateNotificationSettingMutation into a JSON writer as four named
 * fields and refuses to deserialize them. Only toJson does any work; fromJson throws, so these
 * values can be written out but never read back.
 */
package app.graphql.adapter

import app.graphql.UpdateNotificationSettingMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AccountSettingInputAdapter : Adapter<UpdateNotificationSettingMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UpdateNotificationSettingMutation {
    // Any call here fails at once with IllegalStateException, so nothing reads these variables
    // back from JSON.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateNotificationSettingMutation
  ) {
    // All four keys are always written in this order. settingValue goes through BooleanAdapter, while the
    // other three go through StringAdapter.
    writer.name("slug")
    // StringAdapter takes a non-null String, so slug, accountType and accountGuid are written as
    // plain strings and never as JSON null.
    StringAdapter.toJson(writer, customScalarAdapters, value.slug)
    writer.name("settingValue")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.settingValue)
    writer.name("accountType")
    StringAdapter.toJson(writer, customScalarAdapters, value.accountType)
    writer.name("accountGuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.accountGuid)
  }
}
