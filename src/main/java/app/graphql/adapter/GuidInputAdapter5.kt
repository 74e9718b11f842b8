/*
 * Serialises the single guid variable of GetPartnersForLoanQuery as a JSON string. Reading
 * variables back is unsupported and throws IllegalStateException.
 */
package app.graphql.adapter

import app.graphql.GetPartnersForLoanQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object GuidInputAdapter5 : Adapter<GetPartnersForLoanQuery> {
  public override fun fromJson(reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters): GetPartnersForLoanQuery {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetPartnersForLoanQuery,
  ) {
    // Unlike Optional variables, guid goes through the non-null StringAdapter and is written on
    // every call.
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
  }
}
