/*
 * Writes the optional search, first, after and guid variables of ExternalContactsQuery, emitting
 * each one only when it is Optional.Present, and never parses.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.StringAdapter

import app.graphql.ExternalContactsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

/**
 * <p> Receives a ExternalContactsQuery and writes it into a Json document. </p>
 *
 */
object PaginationInputAdapter2 : Adapter<ExternalContactsQuery> {
  /**
   * Always throws IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExternalContactsQuery = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ExternalContactsQuery
  ) {
    // Each check runs before writer.name, so an Optional.Absent variable leaves no key at all,
    // while a present one writes its key and the value that present() unwraps. For example,
    // setting only first = Present(20) gives just "first":20.
    if (value.search is Optional.Present) {
      writer.name("search")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.search)
    }
    if (value.first is Optional.Present) {
      writer.name("first")
      // first uses the nullable int adapter, so Present(null) writes a JSON null.
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.first)
    }
    if (value.after is Optional.Present) {
      writer.name("after")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.after)
    }
    if (value.guid is Optional.Present) {
      writer.name("guid")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.guid)
    }
  }
}
