/*
 * Converts the top-level data of AusFindingsForLoanQuery between JSON and
 * AusFindingsForLoanQuery.Data. The only field is a nullable loan, and DuFindingsAdapter handles
 * the loan object itself.
 */
package app.graphql.adapter

import app.graphql.AusFindingsForLoanQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object LoanDataAdapter : Adapter<AusFindingsForLoanQuery.Data> {
  private val RESPONSE_NAMES = listOf("loan")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): AusFindingsForLoanQuery.Data {
    var loan: AusFindingsForLoanQuery.Loan? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Unlike the buffered obj(true) used in several sibling adapters, obj() reads the nested
        // object straight from the stream. A JSON null or a missing loan key both give a null
        // loan.
        0 -> loan = DuFindingsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return AusFindingsForLoanQuery.Data(
      loan = loan
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AusFindingsForLoanQuery.Data
  ) {
    writer.name("loan")
    // A null loan is written as "loan": null, never by dropping the key.
    DuFindingsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.loan)
  }
}
