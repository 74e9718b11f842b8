/*
 * Reads a co-borrower of a credit loan app by collecting __typename in one pass, then rewinding
 * and passing the same JSON object to PersonDetailsAdapter as a fragment. Writing mirrors this:
 * __typename first, then the fragment's fields go into the same object rather than a nested one.
 * Reading twice depends on a reader that can rewind to the object's start.
 */
package app.graphql.adapter

import app.graphql.GetCreditLoanAppBorrowersQuery
import loan.graphql.PersonDetailsAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads __typename, then rewinds the reader and reads the same object
 * again as the borrower fragment.
 **/
object TypenameEntityFragmentAdapter : Adapter<GetCreditLoanAppBorrowersQuery.CoBorrower> {

  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          GetCreditLoanAppBorrowersQuery.CoBorrower {

    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // PersonDetailsAdapter has to see the whole object, including the names the first loop already
    // went past, so the reader goes back to the start of the object.
    reader.rewind()
    val fragment = PersonDetailsAdapter.fromJson(reader, customScalarAdapters)

    // __typename is required, so !! throws NullPointerException when it was absent.
    return GetCreditLoanAppBorrowersQuery.CoBorrower(
            __typename = __typename!!,
            creditLoanAppBorrowerFragment = fragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
                 value: GetCreditLoanAppBorrowersQuery.CoBorrower) {

    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    PersonDetailsAdapter
            .toJson(writer, customScalarAdapters, value.creditLoanAppBorrowerFragment)
  }
}
