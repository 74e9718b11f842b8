/*
 * Writes the loanAppGuid variable of GetCreditLoanAppBorrowersQuery as one JSON string pair, and
 * it cannot parse.
 */
package app.graphql.adapter

import app.graphql.GetCreditLoanAppBorrowersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * <p> Receives a GetCreditLoanAppBorrowersQuery and writes it into a Json document. </p>
 *
 */
object LoanAppGuidAdapter : Adapter<GetCreditLoanAppBorrowersQuery> {
  /**
   * Always throws IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCreditLoanAppBorrowersQuery = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetCreditLoanAppBorrowersQuery
  ) {
    // Only the name/value pair is written, so the caller must open and close the surrounding
    // object.
    writer.name("loanAppGuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.loanAppGuid)
  }
}
