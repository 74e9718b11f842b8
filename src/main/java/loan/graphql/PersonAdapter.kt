/*
 * Maps a JSON object with optional email and full_name keys to and from
 * CompleteActivityDetails.User, and writes both keys back even when they are null.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import loan.graphql.CompleteActivityDetails as UserData

object PersonAdapter : Adapter<UserData.User> {
  private val FIELD_NAMES = listOf("email", "full_name")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserData.User {
    var _email: String? = null
    var _fullName: String? = null
    while(true) {
      when(reader.selectName(FIELD_NAMES)) {
        0 -> _email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _fullName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both values are nullable, so a missing key leaves null instead of failing; for
    // {"full_name":"A"} the result is User(null, "A"), and swapping these positional arguments
    // would silently swap the two fields.
    return UserData.User(_email, _fullName)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: UserData.User
  ) {
    writer.name("email")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
    writer.name("full_name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.full_name)
  }
}
