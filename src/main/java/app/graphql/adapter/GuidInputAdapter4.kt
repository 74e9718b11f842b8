/*
 * Serializes the loan document URL query's guid as a single JSON field. Only writing is supported,
 * and fromJson always throws IllegalStateException.
 */
package app.graphql.adapter

import app.graphql.LoanDocUrlQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GuidInputAdapter4 : Adapter<LoanDocUrlQuery> {

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): LoanDocUrlQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LoanDocUrlQuery,
  ) {
    // StringAdapter takes a non-null String, so guid is always written as a JSON string and never
    // as null.
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
  }
}
