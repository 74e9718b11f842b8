package app.graphql.adapter

import app.graphql.GetVoieLoanDetailsQuery
import i6.Adapter
import i6.Adapters
import i6.CustomScalarAdapters
import m6.JsonReader
import m6.JsonWriter

object CoBorrowerDataAdapter : Adapter<GetVoieLoanDetailsQuery.Loan> {
  /**
   * The key layout matches BorrowersDataAdapter, but this query's borrower and co-borrower types
   * differ and each has its own adapter.
   */
  private val RESPONSE_NAMES = listOf("borrower", "co_borrower")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): GetVoieLoanDetailsQuery.Loan {
    var borrower: GetVoieLoanDetailsQuery.Borrower? = null
    var coBorrower: GetVoieLoanDetailsQuery.CoBorrower? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> borrower = Adapters.b(Adapters.c(TypenameResultAdapter, true)).fromJson(reader, customScalarAdapters)
        // "co_borrower" is index 1 and feeds coBorrower, so the JSON key must keep its underscore.
        1 -> coBorrower = Adapters.b(Adapters.c(TypenameFragmentAdapter, true)).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Neither party is checked, so a loan with only a borrower, or with neither, still builds.
    return GetVoieLoanDetailsQuery.Loan(
      borrower = borrower,
      coBorrower = coBorrower
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetVoieLoanDetailsQuery.Loan
  ) {
    writer.o1("borrower")
    Adapters.b(Adapters.c(TypenameResultAdapter, true)).toJson(writer, customScalarAdapters, value.borrower)
    writer.o1("co_borrower")
    Adapters.b(Adapters.c(TypenameFragmentAdapter, true)).toJson(writer, customScalarAdapters, value.coBorrower)
  }
}
