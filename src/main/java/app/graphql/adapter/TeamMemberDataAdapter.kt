/*
 * Converts the data root of TeamMemberFeatureFlagsQuery, whose one field, team_member, is an
 * optional object handled by FeatureSettingAdapter. The reader builds the data once selectName
 * reports no more listed names, and the writer emits the single key.
 */
package app.graphql.adapter

import app.graphql.TeamMemberFeatureFlagsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object TeamMemberDataAdapter : Adapter<TeamMemberFeatureFlagsQuery.TeamMemberFeatureFlagsData> {
   val RESPONSE_NAMES = listOf("team_member")
   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TeamMemberFeatureFlagsQuery.TeamMemberFeatureFlagsData {
      var _teamMember: TeamMemberFeatureFlagsQuery.TeamMemberFeatureFlagsTeamMember? = null
      loop@while (true) {
         when (reader.selectName(RESPONSE_NAMES)) {
            // nullable() turns a JSON null into a null team member, and a missing key also leaves
            // the holder null, so both give teamMember = null.
            0 -> _teamMember = FeatureSettingAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
            else -> break@loop
         }

      }
      return TeamMemberFeatureFlagsQuery.TeamMemberFeatureFlagsData(
         teamMember = _teamMember
      )
   }

   override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TeamMemberFeatureFlagsQuery.TeamMemberFeatureFlagsData) {
      // The key is snake_case team_member though the property is teamMember, and it must equal the
      // entry in RESPONSE_NAMES.
      writer.name("team_member")
      FeatureSettingAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.teamMember)
   }
}
