/*
 * Builds LoanTasksQuery.LoanTaskContent from one JSON object. It reads __typename, then passes the
 * same object to six fragment adapters in turn, rewinding the reader before each. Each fragment
 * adapter picks out the fields it needs from the shared object, so the reader has to support
 * rewinding. toJson mirrors this: it writes __typename, then lets each fragment adapter add its
 * fields to that same object.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object ItemFragmentsAdapter : Adapter<LoanTasksQuery.LoanTaskContent> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanTasksQuery.LoanTaskContent {
    var _typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Each rewind resets to the object's first field; without it the next adapter would start
    // where the previous one stopped and miss fields.
    reader.rewind()
    val _addLoanTask = LoanDetailsAddLoanTaskAdapter.fromJson(reader, customScalarAdapters)
    reader.rewind()
    val _customFormRequest = CustomFormRequestAdapter.fromJson(reader, customScalarAdapters)
    reader.rewind()
    val _disclosures = DisclosureAssignmentAdapter.fromJson(reader, customScalarAdapters)
    reader.rewind()
    val _continueLoanApp = ContinueLoanAppAdapter.fromJson(reader, customScalarAdapters)
    reader.rewind()
    val _loanDocFolder = LoanDocFolderFragmentAdapter.fromJson(reader, customScalarAdapters)
    reader.rewind()
    val _loanDoc = LoanDocAdapter.fromJson(reader, customScalarAdapters)
    // A missing __typename throws NullPointerException only here, after all six fragment adapters
    // have already run.
    return LoanTasksQuery.LoanTaskContent(
      typename = _typename!!,
      addLoanTask = _addLoanTask,
      customFormRequest = _customFormRequest,
      disclosures = _disclosures,
      continueLoanApp = _continueLoanApp,
      loanDocFolder = _loanDocFolder,
      loanDoc = _loanDoc
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: LoanTasksQuery.LoanTaskContent) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // Fragment adapters write their fields without a name of their own, so they land flat in the
    // object after __typename, in the same order fromJson reads them.
    LoanDetailsAddLoanTaskAdapter.toJson(writer, customScalarAdapters, value.addLoanTask)
    CustomFormRequestAdapter.toJson(writer, customScalarAdapters, value.customFormRequest)
    DisclosureAssignmentAdapter.toJson(writer, customScalarAdapters, value.disclosures)
    ContinueLoanAppAdapter.toJson(writer, customScalarAdapters, value.continueLoanApp)
    LoanDocFolderFragmentAdapter.toJson(writer, customScalarAdapters, value.loanDocFolder)
    LoanDocAdapter.toJson(writer, customScalarAdapters, value.loanDoc)
  }

  private val RESPONSE_NAMES: List<String> = listOf("__typename")
}
