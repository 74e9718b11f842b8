/*
 * Converts a ChatLoanTeamMemberFragment between JSON and Kotlin. guid and is_me are required,
 * role_type and presigned_profile_url are nullable strings, and user is an optional nested object
 * parsed by ActionTypenameAdapter. Values are gathered in whatever key order the input uses, and
 * requirements are checked only when the object is built.
 */
package loan.graphql


import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import loan.graphql.ChatLoanTeamMemberFragment.User

internal object UserProfileAdapter2 : Adapter<ChatLoanTeamMemberFragment> {

  private val RESPONSE_KEYS = listOf(
    "guid",
    "role_type",
    "presigned_profile_url",
    "is_me",
    "user"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChatLoanTeamMemberFragment {
    var guid: String? = null
    var roleType: String? = null
    var presignedProfileUrl: String? = null
    var isMe: Boolean? = null
    var user: User? = null

    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> roleType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> presignedProfileUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> isMe = BooleanAdapter.fromJson(reader, customScalarAdapters)
        // nullable() lets a JSON null yield a null user, while obj(true) reads a non-null value as
        // a buffered nested object.
        4 -> user = ActionTypenameAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing guid or is_me makes the matching !! throw NullPointerException. An is_me of false
    // is kept, since only absence fails. A missing user, role_type or presigned_profile_url just
    // stays null.
    return ChatLoanTeamMemberFragment(
      guid = guid!!,
      role_type = roleType,
      presigned_profile_url = presignedProfileUrl,
      is_me = isMe!!,
      user = user
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChatLoanTeamMemberFragment) {
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    writer.name("role_type")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.role_type)
    writer.name("presigned_profile_url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.presigned_profile_url)
    writer.name("is_me")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.is_me)
    writer.name("user")
    // The same obj(true).nullable() composition writes JSON null when user is null, so the user
    // key is written for every value.
    ActionTypenameAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.user)
  }
}
