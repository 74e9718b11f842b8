/*
 * Writes the variables of AppUsersQuery: first and after always, then search, order, search_fields
 * and servicerProfileGuid only when each one is Optional.Present. Reading is refused.
 */
package app.graphql.adapter

import app.graphql.AppUsersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present

/**
 * <p> Receives a AppUsersQuery and writes it into a Json document. </p>
 *
 */
object SearchInputAdapter5 : Adapter<AppUsersQuery> {
  /**
   * Always throws IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AppUsersQuery = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AppUsersQuery
  ) {
    // first and after are plain values written through the non-null Int and String adapters, so
    // they appear in every output, ahead of any optional key.
    writer.name("first")
    IntAdapter.toJson(writer, customScalarAdapters, value.first)
    writer.name("after")
    StringAdapter.toJson(writer, customScalarAdapters, value.after)
    // An Optional.Absent value skips both the name and the value, while Present(null) writes the
    // key with a JSON null through the nullable adapter.
    if (value.search is Optional.Present) {
      writer.name("search")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.search)
    }
    if (value.order is Optional.Present) {
      writer.name("order")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.order)
    }
    if (value.searchFields is Optional.Present) {
      writer.name("search_fields")
      // Read from the inside out, the adapter is a string array that may be null, unwrapped from
      // Optional. For example, Present(listOf("name", "email")) writes
      // "search_fields":["name","email"].
      StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.searchFields)
    }
    if (value.servicerProfileGuid is Optional.Present) {
      writer.name("servicerProfileGuid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.servicerProfileGuid)
    }
  }
}
