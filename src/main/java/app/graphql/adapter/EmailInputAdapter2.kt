package app.graphql.adapter

import app.graphql.ServicerProfilesQuery.User
import app.graphql.api.Adapter
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter

/**
 * Reads and writes a ServicerProfilesQuery.User that holds one nullable email.
 */
object EmailInputAdapter2 : Adapter<User> {
  private val FIELD_NAMES= listOf("email")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): User {
    var email: String? = null

    // A missing "email" key leaves email null. A repeated key keeps the last value.
    while (reader.selectName(FIELD_NAMES) == 0) {
      email = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
    }

    return User(
            email = email
    )
  }

  /**
   * A null email is written as an explicit JSON null.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: User) {
    writer.name("email")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
  }
}
