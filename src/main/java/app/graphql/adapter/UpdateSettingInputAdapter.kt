/*
 * Writes the variables of ActivityFeedUpdateSettingMutation as an object with one "update_setting"
 * entry, serialized by OwnerSettingInputAdapter. Reading is not supported and throws.
 */
package app.graphql.adapter

import app.adapter.OwnerSettingInputAdapter
import app.graphql.ActivityFeedUpdateSettingMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object UpdateSettingInputAdapter : Adapter<ActivityFeedUpdateSettingMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ActivityFeedUpdateSettingMutation {
    error("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
      ActivityFeedUpdateSettingMutation) {
    // Unlike the Optional checks in LoanGuidsInputAdapter, this key is written unconditionally,
    // and updateSetting goes to an obj() chain with no nullable() wrapper.
    writer.name("update_setting")
    OwnerSettingInputAdapter.obj().toJson(writer, customScalarAdapters, value.updateSetting)
  }
}
