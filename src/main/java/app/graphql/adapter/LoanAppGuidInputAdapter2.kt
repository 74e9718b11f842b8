/*
 * Writes the single required loanAppGuid variable of GetAusLoanAppBorrowersQuery into the request
 * JSON; reading is not supported.
 */
package app.graphql.adapter

import app.graphql.GetAusLoanAppBorrowersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object LoanAppGuidInputAdapter2 : Adapter<GetAusLoanAppBorrowersQuery> {
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetAusLoanAppBorrowersQuery,
  ) {
    // There is no Optional check because loanAppGuid is a plain string, so the key is always
    // written.
    writer.name("loanAppGuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.loanAppGuid)
  }

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetAusLoanAppBorrowersQuery {
    // Input variables only go out, so fromJson throws.
    throw IllegalStateException("Input type used in output position")
  }
}
