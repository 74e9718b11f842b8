/*
 * Converts the loan object of GetVoieLoanDetailsQuery to and from JSON, with one nested adapter
 * for the borrower and another for the co-borrower. fromJson collects both as nullable values in
 * whatever order the keys arrive, and toJson writes them back in a fixed order.
 */
package app.graphql.adapter

import app.graphql.GetVoieLoanDetailsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CoBorrowerDataAdapter : Adapter<GetVoieLoanDetailsQuery.Loan> {
  /**
   * selectName returns the index in this list, so borrower must remain 0 and co_borrower 1 to line
   * up with the branches in fromJson.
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
        // The buffered obj(true) reads the whole nested object before TypenameResultAdapter sees
        // it. A JSON null or an absent key both leave borrower null.
        0 -> borrower = TypenameResultAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        1 -> coBorrower = TypenameFragmentAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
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
    writer.name("borrower")
    TypenameResultAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.borrower)
    writer.name("co_borrower")
    // A null coBorrower is written as an explicit JSON null, never by leaving the key out.
    TypenameFragmentAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.coBorrower)
  }
}
