/*
 * Serializes the single optional numberOfServicers variable of ShareFlowGetServicersQuery and
 * refuses deserialization.
 */
package app.graphql.adapter

import app.graphql.ShareFlowGetServicersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

object ShareFlowGetServicersResponseAdapter : Adapter<ShareFlowGetServicersQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ShareFlowGetServicersQuery {
    // Parsing this type from JSON always fails with IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ShareFlowGetServicersQuery
  ) {
    // The key is written only for Optional.Present. Absent leaves it out of the output, and
    // Present(null) writes a JSON null through NullableIntAdapter.
    if (value.numberOfServicers is Optional.Present) {
      writer.name("numberOfServicers")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.numberOfServicers)
    }
  }
}
