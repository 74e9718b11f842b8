/*
 * Writes the variables of ProspectsQuery as name/value pairs for a request. first and after are
 * always sent, while search and order are sent only when set. Reading is not supported, so
 * fromJson always throws.
 */
package app.graphql.adapter

import app.graphql.ProspectsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.optional

object PaginationInputAdapter : Adapter<ProspectsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ProspectsQuery {
    error("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ProspectsQuery,
  ) {
    // first and after use the non-null adapters, so both must hold values. For example, first = 20
    // and after = "x" give "first": 20, "after": "x".
    writer.name("first")
    IntAdapter.toJson(writer, customScalarAdapters, value.first)
    writer.name("after")
    StringAdapter.toJson(writer, customScalarAdapters, value.after)
    // Each Optional field is checked on its own. With search Absent and order Present("name"),
    // only "order": "name" follows the required pairs, and Present(null) writes a JSON null.
    if (value.search is Optional.Present) {
      writer.name("search")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.search)
    }
    if (value.order is Optional.Present) {
      writer.name("order")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.order)
    }
  }
}
