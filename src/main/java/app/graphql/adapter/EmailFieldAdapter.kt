/*
 * Reads and writes AppUsersQuery.User, which carries only an optional email string.
 */
package app.graphql.adapter

import app.graphql.AppUsersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableStringAdapter

object EmailFieldAdapter : Adapter<AppUsersQuery.User> {
  val FIELD_NAMES: List<String> = listOf("email")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AppUsersQuery.User {
    var _email: String? = null
    // If email is absent or JSON null, _email stays null and User(null) is returned without error.
    // Any selectName result other than 0 ends the loop.
    while(true) {
      when(reader.selectName(FIELD_NAMES)) {
        0 -> _email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return AppUsersQuery.User(_email)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AppUsersQuery.User) {
    writer.name("email")
    // NullableStringAdapter writes JSON null when value.email is null, so the email key is always
    // present in the output.
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
  }
}
