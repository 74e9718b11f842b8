/*
 * Writes the variables of the full loan query, whose only variable is an optional guid.
 */
package app.graphql.adapter

import app.graphql.FullLoanQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

internal object OptionalGuidInputAdapter : Adapter<FullLoanQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FullLoanQuery {
    // Variables are only serialized, so reading them back from JSON throws.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FullLoanQuery,
  ) {
    // Optional tells absent apart from null. Optional.Absent writes no key at all, while
    // Optional.Present(null) writes "guid": null, so the two cases stay distinct on the wire.
    if (value.guid is Optional.Present) {
      writer.name("guid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.guid)
    }
  }
}
