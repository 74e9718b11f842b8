/*
 * Converts GetAUSLoanBorrowersQuery.Loan to and from JSON. The loan has two nullable strings and
 * two nullable nested objects, borrower and co_borrower. The JSON uses snake_case keys, which are
 * mapped to camelCase properties. Each nested object has its own adapter behind a buffered
 * obj(true) wrapper. Any key that is missing leaves its property null.
 */
package app.graphql.adapter

import app.graphql.GetAUSLoanBorrowersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object LoanSummaryAdapter : Adapter<GetAUSLoanBorrowersQuery.Loan> {
  private val FIELD_NAMES: List<String> = listOf("loan_number", "loan_purpose", "borrower",
      "co_borrower")

  public override fun fromJson(reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters): GetAUSLoanBorrowersQuery.Loan {
    var _loanNumber: String? = null
    var _loanPurpose: String? = null
    // The two person objects have different Kotlin types, Borrower and CoBorrower, so they are
    // read by different adapters even though both describe a person on the loan.
    var _borrower: GetAUSLoanBorrowersQuery.Borrower? = null
    var _coBorrower: GetAUSLoanBorrowersQuery.CoBorrower? = null
    loop@ while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> _loanNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _loanPurpose = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) buffers the borrower object so TypenameAdapter5 can rewind within it; a JSON
        // null gives borrower = null.
        2 -> _borrower = TypenameAdapter5.obj(true).nullable().fromJson(reader,
            customScalarAdapters)
        // co_borrower gets the same buffered and nullable wrapping, but is delegated to
        // LoanTaskRecipientAdapter.
        3 -> _coBorrower = LoanTaskRecipientAdapter.obj(true).nullable().fromJson(reader,
            customScalarAdapters)
        else -> break@loop
      }
    }
    return GetAUSLoanBorrowersQuery.Loan(
      loanNumber = _loanNumber,
      loanPurpose = _loanPurpose,
      borrower = _borrower,
      coBorrower = _coBorrower
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetAUSLoanBorrowersQuery.Loan,
  ) {
    // Keys are written in FIELD_NAMES order, and null values still produce their keys.
    writer.name("loan_number")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanNumber)

    writer.name("loan_purpose")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanPurpose)

    writer.name("borrower")
    TypenameAdapter5.obj(true).nullable().toJson(writer, customScalarAdapters,
        value.borrower)

    writer.name("co_borrower")
    LoanTaskRecipientAdapter.obj(true).nullable().toJson(writer,
        customScalarAdapters, value.coBorrower)
  }
}
