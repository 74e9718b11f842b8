/*
 * Parses and writes the three nullable string fields of the setting returned by the activity feed
 * setting mutation. fromJson matches the object's names against RESPONSE_NAMES and fills local
 * slots before building the Setting; toJson writes the same keys in the same order.
 */
package app.graphql.adapter

import app.graphql.ActivityFeedUpdateSettingMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * The setting returned by updateActivityFeedSetting: `setting { value owner_id owner_type }`, all
 * nullable.
 */
object SettingValueAdapter : Adapter<ActivityFeedUpdateSettingMutation.Setting> {
  /**
   * The order matters because the index that selectName returns is matched by position below, so
   * value is 0, owner_id is 1 and owner_type is 2.
   */
  private val RESPONSE_NAMES: List<String> = listOf("value", "owner_id", "owner_type")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityFeedUpdateSettingMutation.Setting {
    var value: String? = null
    var ownerId: String? = null
    var ownerType: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> ownerId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> ownerType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A key missing from the response leaves its slot null, which the all-nullable Setting accepts
    // without error.
    return ActivityFeedUpdateSettingMutation.Setting(value = value, owner_id = ownerId, owner_type = ownerType)
  }

  /**
   * Each key is written even when its value is null, which emits an explicit JSON null.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityFeedUpdateSettingMutation.Setting) {
    writer.name("value")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
    writer.name("owner_id")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.owner_id)
    writer.name("owner_type")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.owner_type)
  }
}
