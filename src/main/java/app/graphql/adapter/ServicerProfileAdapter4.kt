/*
 * Holds the top-level Data of the activity feed settings query: one servicer_profile object, which
 * may be null, read and written through ActivityFeedSettingsAdapter.
 */
package app.graphql.adapter

import app.graphql.ActivityFeedSettingsQuery.Data
import app.graphql.ActivityFeedSettingsQuery.ServicerProfile
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import java.io.IOException

object ServicerProfileAdapter4 : Adapter<Data> {
  private val RESPONSE_NAMES = listOf("servicer_profile")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
    var servicerProfile: ServicerProfile? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // nullable() checks for a JSON null before obj() opens an object, so "servicer_profile":
        // null gives null without calling ActivityFeedSettingsAdapter.
        0 -> servicerProfile = ActivityFeedSettingsAdapter.obj().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // There is no !! here, so a missing key and a JSON null both give servicerProfile = null.
    return Data(servicerProfile = servicerProfile)
  }

  @Throws(IOException::class)
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Data,
  ) {
    writer.name("servicer_profile")
    // The servicer_profile key is written even when the profile is null, with a JSON null value.
    ActivityFeedSettingsAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.servicerProfile)
  }
}
