/*
 * Writes the single variable of GetVOIELoanAppDetailsQuery, loanAppGuid, as a string name/value
 * pair, and refuses to read.
 */
package app.graphql.adapter

import app.graphql.GetVOIELoanAppDetailsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * <p> Receives a GetVOIELoanAppDetailsQuery and writes it into a Json document. </p>
 *
 */
object LoanAppInputAdapter : Adapter<GetVOIELoanAppDetailsQuery> {
  /**
   * Always throws IllegalStateException, so the adapter works in the write direction only.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetVOIELoanAppDetailsQuery = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetVOIELoanAppDetailsQuery
  ) {
    // This is written without beginObject, so the caller must already have the enclosing object
    // open.
    writer.name("loanAppGuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.loanAppGuid)
  }
}
