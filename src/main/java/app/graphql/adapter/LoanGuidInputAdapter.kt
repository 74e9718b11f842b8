/*
 * Writes the single required loanGuid variable of GetCreditLoanBorrowersQuery as a name/value pair
 * inside an object the caller has opened. fromJson always throws, so this adapter only writes.
 */
package app.graphql.adapter

import app.graphql.GetCreditLoanBorrowersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LoanGuidInputAdapter : Adapter<GetCreditLoanBorrowersQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetCreditLoanBorrowersQuery = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetCreditLoanBorrowersQuery
  ) {
    // loanGuid is a plain String rather than an Optional, so it is written on every call.
    writer.name("loanGuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.loanGuid)
  }
}
