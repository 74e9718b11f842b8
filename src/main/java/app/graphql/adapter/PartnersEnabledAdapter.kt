/*
 * Reads and writes ServicerProfilesQuery.FeatureSetting, an object holding the single required
 * partners_enabled flag.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.ServicerProfilesQuery

object PartnersEnabledAdapter : Adapter<ServicerProfilesQuery.FeatureSetting> {
    private val fieldNames = listOf("partners_enabled")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServicerProfilesQuery.FeatureSetting {
      var partners_enabled: Boolean? = null
      // Loops while the next key is partners_enabled. BooleanAdapter expects a real boolean value
      // here, not a null.
      while(reader.selectName(fieldNames) == 0) {
        partners_enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
      }
      // If partners_enabled never appeared, the !! throws a NullPointerException instead of
      // building a FeatureSetting.
      return ServicerProfilesQuery.FeatureSetting(
        partnersEnabled = partners_enabled!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ServicerProfilesQuery.FeatureSetting) {
      writer.name("partners_enabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.partnersEnabled)
    }
  }
