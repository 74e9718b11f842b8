/*
 * Converts between JSON and ChatLoanPartnerFragment for Apollo. fromJson collects the four fields
 * into local variables in whatever order they arrive, then builds the fragment. toJson writes the
 * same four names back in a fixed order and hands the nested user object to TypedFragmentAdapter.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object CardFieldsAdapter : Adapter<ChatLoanPartnerFragment> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChatLoanPartnerFragment {
    var _guid: String? = null
    var _title: String? = null
    var _profileImgUrl: String? = null
    var _user: ChatLoanPartnerFragment.User? = null
    while (true) {
      // selectName gives the field's index in RESPONSE_NAMES, so these branch numbers must follow
      // that list's order; any other result ends the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _profileImgUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) reads the user object buffered so nested fragment adapters can rewind within
        // it, and nullable() turns a JSON null into a null user.
        3 -> _user = TypedFragmentAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // guid is the only required field: if it never arrived, _guid!! throws NullPointerException,
    // while title, profile_img_url and user may stay null.
    return ChatLoanPartnerFragment(
      guid = _guid!!,
      title = _title,
      profile_img_url = _profileImgUrl,
      user = _user
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ChatLoanPartnerFragment) {
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("profile_img_url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.profile_img_url)
    writer.name("user")
    TypedFragmentAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.user)
  }

  private val RESPONSE_NAMES: List<String> = listOf("guid", "title", "profile_img_url", "user")
}
