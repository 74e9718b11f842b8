/*
 * Serializes the variables of GetChatBorrowersQuery, which are an optional search string and an
 * optional page size. Reading them is refused with an exception.
 */
package app.graphql.adapter

import app.graphql.GetChatBorrowersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

object SearchInputAdapter : Adapter<GetChatBorrowersQuery> {
  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): GetChatBorrowersQuery {
    // These variables travel only from client to server, so any attempt to parse them throws.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetChatBorrowersQuery
  ) {
    // Each variable is written only when Present. Absent omits the key, while Present(null) sends
    // an explicit null.
    if (value.search is Optional.Present) {
      writer.name("search")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.search)
    }
    // pageSize is checked on its own, so it can be sent without search and the other way round.
    if (value.pageSize is Optional.Present) {
      writer.name("pageSize")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.pageSize)
    }
  }
}
