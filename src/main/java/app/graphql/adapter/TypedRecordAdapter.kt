package app.graphql.adapter

import app.graphql.GetAusLoanAppBorrowersQuery
import i6.Adapter
import i6.Adapters
import i6.CustomScalarAdapters
import loan.graphql.NameAdapter
import m6.JsonReader
import m6.JsonWriter

/**
 * Builds a CoBorrower from its __typename plus the fields NameAdapter reads from the same JSON
 * object.
 */
object TypedRecordAdapter : Adapter<GetAusLoanAppBorrowersQuery.CoBorrower> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetAusLoanAppBorrowersQuery.CoBorrower {
    var _typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The fragment is read from the same object again.
    reader.rewind()
    val firstMid = NameAdapter.fromJson(reader, customScalarAdapters)

    // __typename is required. If it is missing, this throws after the fragment has already been
    // read.
    return GetAusLoanAppBorrowersQuery.CoBorrower(_typename!!, firstMid)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetAusLoanAppBorrowersQuery.CoBorrower
  ) {
    writer.name("__typename")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.typename)

    // No name is written first, so the fragment's fields go straight into the current object
    // beside __typename.
    NameAdapter.toJson(writer, customScalarAdapters, value.firstMid)
  }
}
