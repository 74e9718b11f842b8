/*
 * Reads and writes a buyer agent for GetPartnersForLoanQuery: its __typename plus a loanAgent
 * fragment that PartnerAdapter decodes from the same object.
 */
package app.graphql.adapter

import app.graphql.GetPartnersForLoanQuery
import loan.graphql.PartnerAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypedRecordWithPayloadAdapter : Adapter<GetPartnersForLoanQuery.BuyerAgent> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetPartnersForLoanQuery.BuyerAgent {
    var _typename: String? = null
    while (true) {
      // Only __typename is taken in this pass; the rest of the object is read by PartnerAdapter
      // after the rewind.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The fragment is read from the same object again.
    reader.rewind()
    // Because of the rewind, PartnerAdapter sees the whole object again, including __typename.
    val loanAgent = PartnerAdapter.fromJson(reader, customScalarAdapters)

    // A missing or null __typename throws here.
    return GetPartnersForLoanQuery.BuyerAgent(_typename!!, loanAgent)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetPartnersForLoanQuery.BuyerAgent
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)

    // PartnerAdapter adds its fields to the object already opened for __typename.
    PartnerAdapter.toJson(writer, customScalarAdapters, value.loanAgent)
  }
}
