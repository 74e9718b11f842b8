/*
 * Reads and writes EvidenceOfInsuranceTaskWrapper.Data, whose __typename and loanDocFolder fields
 * come from one shared JSON object. fromJson scans the object once for __typename, rewinds, and
 * then hands the whole object to BorrowerProgressAdapter. toJson does the same in reverse, writing
 * __typename and then the BorrowerProgressAdapter keys into the same open object.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import loan.graphql.LoanDocFolderFragment as BorrowerProgressFragment
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EvidenceOfInsuranceTaskWrapperAdapter : Adapter<EvidenceOfInsuranceTaskWrapper.Data> {
  private val typenameKeys: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      EvidenceOfInsuranceTaskWrapper.Data {
    var typename: String? = null
    // BorrowerProgressFragment is the local alias for LoanDocFolderFragment set in the imports
    // above.
    var loanDocFolder: BorrowerProgressFragment? = null
    while (true) {
      when (reader.selectName(typenameKeys)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment fields sit in the same object, so read it again from the start.
    reader.rewind()
    loanDocFolder = BorrowerProgressAdapter.fromJson(reader, customScalarAdapters)
    // If the first pass found no __typename, typename!! throws NullPointerException here.
    return EvidenceOfInsuranceTaskWrapper.Data(
      typename = typename!!,
      loanDocFolder = loanDocFolder
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: EvidenceOfInsuranceTaskWrapper.Data
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // These keys go into the object that already holds __typename, with no nested object opened.
    BorrowerProgressAdapter.toJson(writer, customScalarAdapters, value.loanDocFolder)
  }
}
