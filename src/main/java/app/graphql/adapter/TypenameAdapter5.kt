/*
 * Reads and writes a Borrower of GetAUSLoanBorrowersQuery, which combines its __typename with
 * fragment fields that BorrowerNameAdapter parses from the same JSON object.
 */
package app.graphql.adapter

import app.graphql.GetAUSLoanBorrowersQuery.Borrower
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import loan.graphql.BorrowerNameAdapter

object TypenameAdapter5: Adapter<Borrower> {
  private val RESPONSE_KEYS: List<String> = listOf("__typename")

  /**
   * The first loop collects only __typename. It breaks rather than returning because the fragment
   * still needs the object. typename is required, so a missing __typename throws at the !!.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Borrower {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Read the same object again from its start for the fragment fields.
    reader.rewind()
    val aUSLoanBorrowerFragment = BorrowerNameAdapter.fromJson(reader, customScalarAdapters)
    return Borrower(typename!!, aUSLoanBorrowerFragment)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Borrower,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // The fragment's fields are written straight after __typename into the same object, not under
    // a nested key.
    BorrowerNameAdapter.toJson(writer, customScalarAdapters, value.aUSLoanBorrowerFragment)
  }
}
