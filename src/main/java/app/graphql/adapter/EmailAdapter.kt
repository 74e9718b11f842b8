package app.graphql.adapter

import app.graphql.GetRecentContactsQuery
import i6.Adapter
import i6.Adapters
import i6.CustomScalarAdapters
import m6.JsonReader
import m6.JsonWriter

/**
 * email is not forced with !!. A missing or null email gives a User whose email is null instead of
 * throwing.
 */
object EmailAdapter : Adapter<GetRecentContactsQuery.User> {
    private val RESPONSE_NAMES = listOf("email")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecentContactsQuery.User {
      var email_: String? = null
      // Stops at the first result that is not index 0.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> email_ = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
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
      writer.o1("email")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
    }
  }
