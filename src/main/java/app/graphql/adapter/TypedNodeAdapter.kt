/*
 * Builds a co-borrower from one JSON object. It reads "__typename", then rereads the whole object
 * with PersonInfoAdapter to fill creditLoanBorrowerFragment. The fragment's fields sit beside
 * "__typename" in that one object, and toJson writes them back the same way, with no key of their
 * own.
 */
package app.graphql.adapter

import app.graphql.GetCreditLoanBorrowersQuery
import loan.graphql.PersonInfoAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypedNodeAdapter : Adapter<GetCreditLoanBorrowersQuery.CoBorrower> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetCreditLoanBorrowersQuery.CoBorrower {
    var typename: String? = null

    // Only "__typename" is matched here. If it never appears, typename stays null and the !! below
    // throws.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewind so the fragment adapter reads the same object again
    reader.rewind()
    val creditLoanBorrowerFragment = with(PersonInfoAdapter) {
      fromJson(reader, customScalarAdapters)
    }
    return GetCreditLoanBorrowersQuery.CoBorrower(
      typename = typename!!,
      creditLoanBorrowerFragment = creditLoanBorrowerFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
      GetCreditLoanBorrowersQuery.CoBorrower) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)

    with(PersonInfoAdapter) {
      toJson(writer, customScalarAdapters, value.creditLoanBorrowerFragment)
    }
  }
}
