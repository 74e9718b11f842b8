/*
 * Converts the JSON object holding the optional update_recent_activity result to and from
 * UpdateUserRecentActivityMutation.Data. SuccessMessageAdapter handles the nested object's fields,
 * obj() opens and closes that object around it, and nullable() passes a JSON null through as a
 * null field in both directions.
 */
package app.graphql.adapter

import app.graphql.UpdateUserRecentActivityMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/** Reads and writes [UpdateUserRecentActivityMutation.Data]. */
public object UpdateRecentActivityAdapter:
    Adapter<UpdateUserRecentActivityMutation.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("update_recent_activity")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UpdateUserRecentActivityMutation.Data {
    var updateRecentActivity: UpdateUserRecentActivityMutation.UpdateRecentActivity? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // An absent update_recent_activity key and an explicit null both leave the field null, so
        // a missing result does not cause a throw here.
        0 -> updateRecentActivity = SuccessMessageAdapter.obj().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }

    return UpdateUserRecentActivityMutation.Data(
      updateRecentActivity = updateRecentActivity
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateUserRecentActivityMutation.Data
  ) {
    // The key is written even when the value is null, producing "update_recent_activity": null.
    writer.name("update_recent_activity")
    SuccessMessageAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.updateRecentActivity)
  }
}
