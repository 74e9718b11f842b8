/*
 * Handles LoanNodes.NodeDetails by reading __typename itself, then letting RateLockAdapter read
 * the whole object again after a rewind to fill obLoanFragment.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import loan.graphql.AppUserQuery as LoanNodes

object NodeTypenameAdapter : Adapter<LoanNodes.NodeDetails> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanNodes.NodeDetails {
    var __typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The fragment's fields are read from the same object again.
    reader.rewind()
    val loanFragment= RateLockAdapter.fromJson(reader, customScalarAdapters)

    // The data class names its fields typename and obLoanFragment, so __typename appears only on
    // the JSON side. A missing typename throws NullPointerException.
    return LoanNodes.NodeDetails(typename = __typename!!, obLoanFragment = loanFragment)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanNodes.NodeDetails) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // RateLockAdapter's names are written straight after __typename in the same object.
    RateLockAdapter.toJson(writer, customScalarAdapters, value.obLoanFragment)
  }

  private val RESPONSE_NAMES= listOf("__typename")
}
