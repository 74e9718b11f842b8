/*
 * Writes the variables of GetComplianceQuestionsQuery as JSON name/value pairs; the caller opens
 * the enclosing object. There is one optional integer variable, and reading variables back is not
 * supported.
 */
package app.graphql.adapter

import app.graphql.GetComplianceQuestionsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

public object BusinessChannelInputAdapter : Adapter<GetComplianceQuestionsQuery> {
  public override fun fromJson(reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters): GetComplianceQuestionsQuery {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetComplianceQuestionsQuery,
  ) {
    // Optional.Absent leaves businessChannel out entirely, while Optional.Present(null) writes
    // "businessChannel": null, so the server can tell "not set" apart from an explicit null.
    if (value.businessChannel is Optional.Present) {
      writer.name("businessChannel")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.businessChannel)
    }
  }
}
