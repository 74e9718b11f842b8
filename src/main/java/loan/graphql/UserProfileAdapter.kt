/*
 * Converts ChatLoanServicerFragment to and from JSON. It has a required guid, an optional title
 * and presigned_profile_url, and an optional nested user object. fromJson reads the fields in any
 * order and hands user to ItemWrapperAdapter, and toJson writes them back in list order with the
 * same adapters.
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

public object UserProfileAdapter : Adapter<ChatLoanServicerFragment> {
  private val RESPONSE_FIELDS: List<String> = listOf("guid",
      "title",
      "presigned_profile_url",
      "user")

  override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ChatLoanServicerFragment {
    var _guid: String? = null
    var _title: String? = null
    var _presigned_profile_url: String? = null
    var _user: ChatLoanServicerFragment.User? = null
    while (true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        0 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _presigned_profile_url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) wraps ItemWrapperAdapter so it reads inside the nested user object, and
        // nullable() returns null for a JSON null user without calling it.
        3 -> _user = ItemWrapperAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Only guid is mandatory. A response without it throws NullPointerException from !!, while the
    // other three fields default to null.
    return ChatLoanServicerFragment(
      guid = _guid!!,
      title = _title,
      presigned_profile_url = _presigned_profile_url,
      user = _user
    )
  }

  override public fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ChatLoanServicerFragment,
  ) {
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("presigned_profile_url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.presigned_profile_url)
    writer.name("user")
    // Writing uses the same obj(true).nullable() chain, so a null user is written as JSON null.
    ItemWrapperAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.user)
  }
}
