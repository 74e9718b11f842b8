/*
 * Reads a LoanDetailsLoanDocFragment by locating __typename first. For types accepted as LoanDoc,
 * it rewinds so LoanDocumentAdapter can fill onLoanDoc from the same object. toJson writes
 * __typename and, when onLoanDoc is present, the LoanDoc fields into that one object.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import loan.graphql.LoanDetailsLoanDocFragment as LoanDetailsLoanDoc
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

internal object LoanDocAdapter : Adapter<LoanDetailsLoanDoc> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailsLoanDoc {
    var typename: String? = null
    var onLoanDocData: LoanDetailsLoanDoc.OnLoanDoc? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // check throws IllegalStateException when no __typename was read, because the type test below
    // needs it.
    check(typename != null) { "__typename was not found" }

    // LoanDocumentAdapter reads the rest only when possibleTypes accepts the typename for "LoanDoc".
    // Otherwise onLoanDoc stays null.
    if (possibleTypes("LoanDoc").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
      // The loop above has already consumed this object's names, so the reader is moved back to
      // the object's start before LoanDocumentAdapter reads it again.
      reader.rewind()
      onLoanDocData = LoanDocumentAdapter.fromJson(reader, customScalarAdapters)
    }

    return LoanDetailsLoanDoc(
      __typename = typename,
      onLoanDoc = onLoanDocData,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailsLoanDoc) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // When onLoanDoc is null, the written object holds only __typename.
    if (value.onLoanDoc != null) {
      LoanDocumentAdapter.toJson(writer, customScalarAdapters, value.onLoanDoc)
    }
  }
}
