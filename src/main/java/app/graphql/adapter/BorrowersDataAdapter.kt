/*
 * Converts the loan object of GetCreditLoanBorrowersQuery to and from JSON, with a separate
 * adapter for each of its two nested objects. fromJson fills two nullable locals as their keys
 * appear, in any order, and then builds the Loan. toJson writes both keys back in a fixed order.
 */
package app.graphql.adapter

import app.graphql.GetCreditLoanBorrowersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object BorrowersDataAdapter : Adapter<GetCreditLoanBorrowersQuery.Loan> {
  /**
   * The position in this list is what selectName returns, so 0 must stay borrower and 1 must stay
   * co_borrower to match the when branches below.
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
        // obj(true) buffers the nested object before it is handed to its adapter. nullable() maps
        // a JSON null to a null Borrower, and a key that never appears also leaves it null.
        0 -> borrower = TypenameWithSummaryAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        1 -> coBorrower = TypedNodeAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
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
    writer.name("borrower")
    // A null borrower is still written under its key, as an explicit JSON null.
    TypenameWithSummaryAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.borrower)
    writer.name("co_borrower")
    TypedNodeAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.coBorrower)
  }
}
