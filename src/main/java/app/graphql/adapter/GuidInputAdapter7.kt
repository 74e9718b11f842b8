/*
 * Serializes the variables of GetPartnersThroughLoanQuery by writing its guid as a string, and
 * supports only this one direction.
 */
package app.graphql.adapter

import app.graphql.GetPartnersThroughLoanQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter

object GuidInputAdapter7 : Adapter<GetPartnersThroughLoanQuery> {
  /**
   * The query object is only ever written out as input, so reading one from a response is rejected
   * with IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPartnersThroughLoanQuery = throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPartnersThroughLoanQuery) {
    writer.name("guid")
    // Only the name and value pair is written; the caller opens the surrounding object.
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
  }

}
