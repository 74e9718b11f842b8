/*
 * Serializes AusRunMutation's one required variable, loanGuid, as a single key in the request
 * variables; the adapter cannot parse.
 */
package app.graphql.adapter

import app.graphql.AusRunMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object LoanGuidInputAdapter3 : Adapter<AusRunMutation> {
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AusRunMutation,
  ) {
    // Written unconditionally with the non-null string adapter, unlike the Optional variables in
    // other input adapters.
    writer.name("loanGuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.loanGuid)
  }

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AusRunMutation {
    // Reaching this means an input adapter was used to read a response.
    throw IllegalStateException("Input type used in output position")
  }
}
