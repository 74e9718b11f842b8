package app.graphql.adapter

import app.graphql.GetTeamMemberQuery
import app.graphql.api.Adapter
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter

/**
 * Reads one team member: a required guid and feature setting plus six optional strings.
 */
object UserAdapter4 : Adapter<GetTeamMemberQuery.TeamMembers> {
  /**
   * Positions in this list are the branch numbers below. Add new names at the end, or renumber
   * every branch.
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
      // Fields may arrive in any order. A repeated name overwrites the earlier value, since each
      // branch only reassigns.
      when (reader.selectName(FIELD_NAMES)) {
        0 -> guid = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> fullName = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> lastName = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> unformattedPhone = Adapters.NullableStringAdapter.fromJson(reader,
            customScalarAdapters)
        4 -> email = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> presignedProfileUrl = Adapters.NullableStringAdapter.fromJson(reader,
            customScalarAdapters)
        6 -> roleType = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // feature_setting has no nullable wrapper and is enforced with !! below, unlike the string
        // fields.
        7 -> featureSetting_ = Adapters.wrapped(TextingPermissionAdapter)
            .fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Only guid and feature_setting are enforced, and missing either throws a
    // NullPointerException. Any absent string field becomes null.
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
    // Fields are written in FIELD_NAMES order, each with the adapter used to read it.
    writer.name("guid")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    writer.name("full_name")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters,
        value.fullName)
    writer.name("last_name")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters,
        value.lastName)
    writer.name("unformatted_phone")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters,
        value.unformattedPhone)
    writer.name("email")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters,
        value.email)
    writer.name("presigned_profile_url")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters,
        value.presignedProfileUrl)
    writer.name("role_type")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters,
        value.roleType)
    writer.name("feature_setting")
    Adapters.wrapped(TextingPermissionAdapter)
        .toJson(writer, customScalarAdapters, value.featureSetting)
  }

  const val SIZE_HINT = 8
}
