/*
 * Converts ServicerProfilesQuery.User to and from a JSON object that holds one nullable email
 * field. Reading keeps only email, and writing always emits the email key, with a null value
 * written as JSON null.
 */
package app.graphql.adapter

import app.graphql.ServicerProfilesQuery.User
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EmailInputAdapter2 : Adapter<User> {
  private val FIELD_NAMES= listOf("email")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): User {
    var email: String? = null

    // selectName gives 0 for email and -1 once no matching name remains, skipping other keys on
    // the way. If email is repeated, the last value wins, and if it is missing the field stays
    // null.
    while (reader.selectName(FIELD_NAMES) == 0) {
      email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
    }

    return User(
            email = email
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: User) {
    writer.name("email")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
  }
}
