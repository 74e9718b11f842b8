/*
 * Reads and writes a borrower of the credit loan borrowers query as a __typename plus the fragment
 * model that PersonInfoAdapter handles. The JSON object is read twice, first for __typename and
 * then, after a rewind, by PersonInfoAdapter for the fragment's fields; writing lays both out flat
 * in one object.
 */
package app.graphql.adapter

import app.graphql.GetCreditLoanBorrowersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import loan.graphql.PersonInfoAdapter

/**
 * Reads and writes GetCreditLoanBorrowersQuery.Borrower, its fields selected by the fragment that follows __typename.
 */
object TypenameWithSummaryAdapter : Adapter<GetCreditLoanBorrowersQuery.Borrower> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCreditLoanBorrowersQuery.Borrower {
    var _typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Skipping this would leave PersonInfoAdapter at the end of the object with no fields to read.
    reader.rewind()
    val _creditLoanBorrowerFragment = PersonInfoAdapter.fromJson(reader, customScalarAdapters)
    // The __typename field is required here; if it is absent, the !! throws.
    return GetCreditLoanBorrowersQuery.Borrower(
      __typename = _typename!!,
      creditLoanBorrowerFragment = _creditLoanBorrowerFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCreditLoanBorrowersQuery.Borrower) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The fragment's fields are written without a nesting key, beside __typename.
    PersonInfoAdapter.toJson(writer, customScalarAdapters, value.creditLoanBorrowerFragment)
  }
}
