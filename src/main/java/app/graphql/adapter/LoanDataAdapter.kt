package app.graphql.adapter

import app.graphql.AusFindingsForLoanQuery
import i6.Adapter
import i6.Adapters
import i6.CustomScalarAdapters
import m6.JsonReader
import m6.JsonWriter

/**
 * Top-level data for the loan findings query. If "loan" never appears, loan stays null and no
 * error is raised.
 */
object LoanDataAdapter : Adapter<AusFindingsForLoanQuery.Data> {
  private val RESPONSE_NAMES = listOf("loan")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): AusFindingsForLoanQuery.Data {
    var loan: AusFindingsForLoanQuery.Loan? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> loan = Adapters.b(Adapters.d(LoanAdapter)).fromJson(reader, customScalarAdapters)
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
    // There is no presence check on the write side, so the "loan" key step runs whatever
    // value.loan holds.
    writer.o1("loan")
    Adapters.b(Adapters.d(LoanAdapter)).toJson(writer, customScalarAdapters, value.loan)
  }
}
