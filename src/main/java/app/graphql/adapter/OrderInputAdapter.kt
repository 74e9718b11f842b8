/*
 * Writes the variables of the submit VOA report mutation, whose only variable is the required
 * order_guid string.
 */
package app.graphql.adapter

import app.graphql.SubmitVoaReportMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object OrderInputAdapter : Adapter<SubmitVoaReportMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubmitVoaReportMutation {
    // These variables are only written out, so using this adapter to parse a response throws
    // immediately.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SubmitVoaReportMutation,
  ) {
    // The key is snake-case while the property is camel-case, so renaming either side means
    // keeping this literal in step.
    writer.name("order_guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.orderGuid)
  }
}
