package app.adapter

import app.hermes.ActivityFeedSettingUpdateType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present

public object OwnerSettingInputAdapter : Adapter<ActivityFeedSettingUpdateType> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityFeedSettingUpdateType {
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * owner_id and value are always written. setting and owner_type are sent only when held as a
   * Optional.Present, and otherwise their keys are left out. The wire keys are snake_case, unlike the
   * property names.
   */
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ActivityFeedSettingUpdateType,
  ) {
    if (value.setting is Optional.Present) {
      writer.name("setting")
      ProfileTypeAdapter.nullable().present().toJson(writer, customScalarAdapters,
          value.setting)
    }
    writer.name("owner_id")
    StringAdapter.toJson(writer, customScalarAdapters, value.owner_id)
    if (value.owner_type is Optional.Present) {
      writer.name("owner_type")
      TagScalarAdapter.nullable().present().toJson(writer, customScalarAdapters,
          value.owner_type)
    }
    writer.name("value")
    StringAdapter.toJson(writer, customScalarAdapters, value.value)
  }
}
