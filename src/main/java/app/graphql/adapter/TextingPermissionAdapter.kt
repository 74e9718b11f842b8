/*
 * Converts GetTeamMemberQuery's feature setting object, which holds one required boolean,
 * allow_texting_on_team_member_contact_page.
 */
package app.graphql.adapter

import app.graphql.GetTeamMemberQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TextingPermissionAdapter : Adapter<GetTeamMemberQuery.FeatureSetting> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetTeamMemberQuery.FeatureSetting {
        var allowTextingOnTeamMemberContactPage: Boolean? = null

        // The loop keeps the last value if the key repeats, and it stops at -1 once no listed name
        // is left.
        while (reader.selectName(FIELD_NAMES) == 0) {
            allowTextingOnTeamMemberContactPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
        }

        // A missing key leaves the local null, and the !! throws NullPointerException; false is
        // kept as it is and is not treated as missing.
        return GetTeamMemberQuery.FeatureSetting(allowTextingOnTeamMemberContactPage = allowTextingOnTeamMemberContactPage!!)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetTeamMemberQuery.FeatureSetting
    ) {
        writer.name("allow_texting_on_team_member_contact_page")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.allowTextingOnTeamMemberContactPage)
    }

    private val FIELD_NAMES = listOf("allow_texting_on_team_member_contact_page")
}
