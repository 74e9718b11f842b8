/*
 * Converts GetPartnersForLoanQuery.SellerAgent, an object carrying __typename plus fragment fields
 * that PartnerAdapter turns into loanAgent. fromJson reads the object twice, first for __typename
 * and then, after a rewind, through PartnerAdapter. toJson writes __typename and then
 * PartnerAdapter's fields at the same level.
 */
package app.graphql.adapter

import app.graphql.GetPartnersForLoanQuery
import loan.graphql.PartnerAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/** Reads and writes [GetPartnersForLoanQuery.SellerAgent] together with its fragment fields. */
public object TypedFragmentWithPayAdapter: Adapter<GetPartnersForLoanQuery.SellerAgent> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetPartnersForLoanQuery.SellerAgent {
    var __typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The fragment adapter reads the same object again from its start.
    reader.rewind()
    // This call must follow the rewind, because the first loop ends only once the reader has run
    // out of names in this object; without the rewind, PartnerAdapter would find no fields left.
    val loanAgent = PartnerAdapter.fromJson(reader, customScalarAdapters)

    return GetPartnersForLoanQuery.SellerAgent(
      __typename = __typename!!,
      loanAgent = loanAgent
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetPartnersForLoanQuery.SellerAgent
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    PartnerAdapter.toJson(writer, customScalarAdapters, value.loanAgent)
  }
}
