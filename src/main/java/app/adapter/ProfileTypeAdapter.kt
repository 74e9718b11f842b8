package app.adapter

import app.hermes.ActivityFeedSettingEnum
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ProfileTypeAdapter : Adapter<ActivityFeedSettingEnum> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ActivityFeedSettingEnum {
    // A null from reader.nextString() fails here with a NullPointerException.
    return ActivityFeedSettingEnum.fromRawValue(reader.nextString()!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ActivityFeedSettingEnum
  ) {
    // Writes rawValue, the form fromJson parses back.
    writer.value(value.rawValue)
  }
}
