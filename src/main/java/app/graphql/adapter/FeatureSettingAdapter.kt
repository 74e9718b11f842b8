/*
 * Maps the team member object of TeamMemberFeatureFlagsQuery to and from JSON. Its only field is a
 * required feature setting object, which is passed to FeatureFlagsAdapter. Reading loops over the
 * keys until selectName matches none, then builds the result. Writing emits the same key.
 */
package app.graphql.adapter

import app.graphql.TeamMemberFeatureFlagsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object FeatureSettingAdapter : Adapter<TeamMemberFeatureFlagsQuery.TeamMemberFeatureFlagsTeamMember> {
    private val RESPONSE_NAMES = listOf("feature_setting")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TeamMemberFeatureFlagsQuery.TeamMemberFeatureFlagsTeamMember {
      var featureSetting: TeamMemberFeatureFlagsQuery.TeamMemberFeatureFlagsFeatureSetting? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() is used without buffering, so the nested adapter reads the feature setting
          // object once, in stream order.
          0 -> featureSetting = FeatureFlagsAdapter.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If feature_setting never appears, the !! throws NullPointerException instead of returning
      // a partial object.
      return TeamMemberFeatureFlagsQuery.TeamMemberFeatureFlagsTeamMember(
        featureSetting = featureSetting!!
      )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: TeamMemberFeatureFlagsQuery.TeamMemberFeatureFlagsTeamMember
    ) {
      writer.name("feature_setting")
      FeatureFlagsAdapter.obj().toJson(writer, customScalarAdapters, value.featureSetting)
    }
  }
