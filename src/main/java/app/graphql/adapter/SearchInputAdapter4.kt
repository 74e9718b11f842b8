/*
 * Writes the variables of the share-flow partner search query as JSON. It has no reading side.
 */
package app.graphql.adapter

import app.graphql.ShareFlowSearchPartnersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.optional

object SearchInputAdapter4 : Adapter<ShareFlowSearchPartnersQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ShareFlowSearchPartnersQuery {
    // Any attempt to read this type from JSON throws an IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ShareFlowSearchPartnersQuery
  ) {
    // search is written only when Present. An Absent value sends no "search" key, and
    // Present(null) sends an explicit null.
    if (value.search is Optional.Present) {
      writer.name("search")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.search)
    }
  }
}
