/*
 * Reads and writes a co-borrower record: its __typename plus a fragment that NameAdapter decodes
 * from the same JSON object.
 */
package app.graphql.adapter

import app.graphql.GetAusLoanAppBorrowersQuery
import loan.graphql.NameAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypedRecordAdapter : Adapter<GetAusLoanAppBorrowersQuery.CoBorrower> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetAusLoanAppBorrowersQuery.CoBorrower {
    var _typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The fragment is read from the same object again.
    reader.rewind()
    // After the rewind, NameAdapter starts again at the object's first field, so it sees every
    // field that the first pass read or skipped.
    val firstMid = NameAdapter.fromJson(reader, customScalarAdapters)

    // A missing or null __typename throws here.
    return GetAusLoanAppBorrowersQuery.CoBorrower(_typename!!, firstMid)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetAusLoanAppBorrowersQuery.CoBorrower
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)

    // No key is written for the fragment; NameAdapter writes its fields into the same object,
    // after __typename.
    NameAdapter.toJson(writer, customScalarAdapters, value.aUSLoanAppBorrowerFragment)
  }
}
