/*
 * Reads and writes the AusActiveRequestQuery object of AusActiveRequestForLoanQuery, which carries
 * only an optional guid string. Unlike AccountAdapter, this adapter reads guid with the nullable
 * string adapter. A missing or null guid therefore yields a null field instead of failing.
 */
package app.graphql.adapter

import app.graphql.AusActiveRequestForLoanQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Includes literal "response_name" values sent in the request document for this type:
 * ---
 * guid
 */
public object GuidAdapter5 : Adapter<AusActiveRequestForLoanQuery.AusActiveRequestQuery> {
  private val RESPONSE_NAMES: List<String> = listOf("guid")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AusActiveRequestForLoanQuery.AusActiveRequestQuery {
    var guid: String? = null
    // The loop stops on the first selectName result other than 0; a repeated guid key keeps its
    // last value.
    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> guid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return AusActiveRequestForLoanQuery.AusActiveRequestQuery(
      guid = guid
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AusActiveRequestForLoanQuery.AusActiveRequestQuery,
  ) {
    writer.name("guid")
    // The key is always written; a null guid becomes JSON null.
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.guid)
  }
}
