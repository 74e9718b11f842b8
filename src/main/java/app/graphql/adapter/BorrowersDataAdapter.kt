package app.graphql.adapter

import app.graphql.GetCreditLoanBorrowersQuery
import i6.Adapter
import i6.Adapters
import i6.CustomScalarAdapters
import m6.JsonReader
import m6.JsonWriter

object BorrowersDataAdapter : Adapter<GetCreditLoanBorrowersQuery.Loan> {
  /**
   * The JSON uses "co_borrower" while the property is coBorrower. Index 1 maps between them, so
   * the underscore must stay.
   */
  private val RESPONSE_NAMES = listOf("borrower", "co_borrower")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): GetCreditLoanBorrowersQuery.Loan {
    var borrower: GetCreditLoanBorrowersQuery.Borrower? = null
    var coBorrower: GetCreditLoanBorrowersQuery.CoBorrower? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // borrower and coBorrower use different item adapters although both come from the same
        // loan object. Swapping them would mismatch the types.
        0 -> borrower = Adapters.b(Adapters.c(TypenameWithSummaryAdapter, true)).fromJson(reader, customScalarAdapters)
        1 -> coBorrower = Adapters.b(Adapters.c(TypedNodeAdapter, true)).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Either party may be absent. Missing keys leave null, and no check follows.
    return GetCreditLoanBorrowersQuery.Loan(
      borrower = borrower,
      coBorrower = coBorrower
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetCreditLoanBorrowersQuery.Loan
  ) {
    writer.o1("borrower")
    Adapters.b(Adapters.c(TypenameWithSummaryAdapter, true)).toJson(writer, customScalarAdapters, value.borrower)
    writer.o1("co_borrower")
    Adapters.b(Adapters.c(TypedNodeAdapter, true)).toJson(writer, customScalarAdapters, value.coBorrower)
  }
}
