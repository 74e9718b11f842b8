/*
 * Converts one team member of GetTeamMemberQuery between JSON and its model. Eight fields are
 * handled: guid and feature_setting are required, and the six other strings are optional. fromJson
 * reads keys in any order by their index in FIELD_NAMES and stops on the first selectName result
 * outside 0 to 7 before building the model. toJson writes all eight keys in the list's order,
 * nulls included.
 */
package app.graphql.adapter

import app.graphql.GetTeamMemberQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object UserAdapter4 : Adapter<GetTeamMemberQuery.TeamMembers> {
  /**
   * Each name's position is the branch number used in fromJson; for example, email at index 4 maps
   * to branch 4. Inserting a name shifts every later branch, so the list and the when must change
   * together.
   */
  private val FIELD_NAMES = listOf(
      "guid",
      "full_name",
      "last_name",
      "unformatted_phone",
      "email",
      "presigned_profile_url",
      "role_type",
      "feature_setting")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetTeamMemberQuery.TeamMembers {
    var guid: String? = null
    var fullName: String? = null
    var lastName: String? = null
    var unformattedPhone: String? = null
    var email: String? = null
    var presignedProfileUrl: String? = null
    var roleType: String? = null
    var featureSetting_: GetTeamMemberQuery.FeatureSetting? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // guid goes through the non-null StringAdapter, while the next six fields use
        // NullableStringAdapter and accept JSON null.
        0 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> fullName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> unformattedPhone = NullableStringAdapter.fromJson(reader,
            customScalarAdapters)
        4 -> email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> presignedProfileUrl = NullableStringAdapter.fromJson(reader,
            customScalarAdapters)
        6 -> roleType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // feature_setting is a nested object read by TextingPermissionAdapter through obj().
        // Unlike the strings above, it has no nullable() wrapper.
        7 -> featureSetting_ = TextingPermissionAdapter.obj()
            .fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Only guid and featureSetting_ are checked with !!. A response missing either throws a
    // NullPointerException, while the six optional strings may stay null.
    return GetTeamMemberQuery.TeamMembers(
        guid = guid!!,
        fullName = fullName,
        lastName = lastName,
        unformattedPhone = unformattedPhone,
        email = email,
        presignedProfileUrl = presignedProfileUrl,
        roleType = roleType,
        featureSetting = featureSetting_!!,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetTeamMemberQuery.TeamMembers
  ) {
    // Every key is written even when its value is null, so the output always has all eight names,
    // in the same order as FIELD_NAMES.
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    writer.name("full_name")
    NullableStringAdapter.toJson(writer, customScalarAdapters,
        value.fullName)
    writer.name("last_name")
    NullableStringAdapter.toJson(writer, customScalarAdapters,
        value.lastName)
    writer.name("unformatted_phone")
    NullableStringAdapter.toJson(writer, customScalarAdapters,
        value.unformattedPhone)
    writer.name("email")
    NullableStringAdapter.toJson(writer, customScalarAdapters,
        value.email)
    writer.name("presigned_profile_url")
    NullableStringAdapter.toJson(writer, customScalarAdapters,
        value.presignedProfileUrl)
    writer.name("role_type")
    NullableStringAdapter.toJson(writer, customScalarAdapters,
        value.roleType)
    writer.name("feature_setting")
    TextingPermissionAdapter.obj()
        .toJson(writer, customScalarAdapters, value.featureSetting)
  }

  const val SIZE_HINT = 8
}
