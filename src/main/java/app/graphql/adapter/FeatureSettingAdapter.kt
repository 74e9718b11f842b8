package app.graphql.adapter

import app.graphql.TeamMemberFeatureFlagsQuery
import i6.Adapter
import i6.Adapters
import i6.CustomScalarAdapters
import m6.JsonReader
import m6.JsonWriter

object FeatureSettingAdapter : Adapter<TeamMemberFeatureFlagsQuery.TeamMemberFeatureFlagsTeamMember> {
    private val RESPONSE_NAMES = listOf("feature_setting")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TeamMemberFeatureFlagsQuery.TeamMemberFeatureFlagsTeamMember {
      var featureSetting: TeamMemberFeatureFlagsQuery.TeamMemberFeatureFlagsFeatureSetting? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> featureSetting = Adapters.d(FeatureFlagsAdapter, false, 1, null).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // feature_setting is mandatory. Without it, !! throws NullPointerException and no team
      // member is built.
      return TeamMemberFeatureFlagsQuery.TeamMemberFeatureFlagsTeamMember(
        featureSetting = featureSetting!!
      )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: TeamMemberFeatureFlagsQuery.TeamMemberFeatureFlagsTeamMember
    ) {
      writer.o1("feature_setting")
      // Must keep the same FeatureFlagsAdapter arguments as fromJson so the setting reads back the
      // way it was written.
      Adapters.d(FeatureFlagsAdapter, false, 1, null).toJson(writer, customScalarAdapters, value.featureSetting)
    }
  }
