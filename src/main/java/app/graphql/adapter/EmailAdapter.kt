/*
 * Converts the user object of GetRecentContactsQuery to and from JSON. It holds one optional email
 * field, which the reader loop collects and the writer emits under the same key.
 */
package app.graphql.adapter

import app.graphql.GetRecentContactsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EmailAdapter : Adapter<GetRecentContactsQuery.User> {
    private val RESPONSE_NAMES = listOf("email")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecentContactsQuery.User {
      // Stays null when the key is absent or holds JSON null, so a User is built even from an
      // empty object.
      var email_: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> email_ = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetRecentContactsQuery.User(
        email = email_
      )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetRecentContactsQuery.User
    ) {
      // The key is written even when email is null, giving an explicit JSON null rather than
      // leaving the key out.
      writer.name("email")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
    }
  }
