/*
 * Reads a BuyerAgent in two passes. The first picks out __typename, then the reader is rewound so
 * ResultFragmentAdapter parses the same object into loanPartnerFragment. Writing emits __typename
 * and then lets the fragment adapter add its own fields to the same object.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ResultAdapter : Adapter<EvidenceOfInsuranceTaskWrapper.BuyerAgent> {
  private val RESPONSE_NAMES = listOf<String>(
    "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      EvidenceOfInsuranceTaskWrapper.BuyerAgent {
    var __typename : String? = null
    // Only __typename is listed, so the loop stops at the first selectName result other than 0.
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment adapter reads the same object again from the start
    reader.rewind()
    val loanPartnerFragment = ResultFragmentAdapter.fromJson(reader, customScalarAdapters)
    // The !! throws if the object carried no __typename.
    return EvidenceOfInsuranceTaskWrapper.BuyerAgent(
      typename = __typename!!,
      loanPartnerFragment = loanPartnerFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: EvidenceOfInsuranceTaskWrapper.BuyerAgent
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // The fragment's fields go flat into the same open object right after __typename, not into a
    // nested object.
    ResultFragmentAdapter.toJson(writer, customScalarAdapters, value.loanPartnerFragment)
  }
}
