/*
 * Reads and writes the loan object of GetPartnersForLoanQuery as JSON, with a buyer agent, a
 * seller agent and a list of partners. fromJson loops over the object's keys, passes each known
 * key to its nested adapter, and builds a Loan from whatever it collected. toJson writes the same
 * three keys in a fixed order. Neither method opens or closes the JSON object, so the reader or
 * writer must already be inside it when called.
 */
package app.graphql.adapter

import app.graphql.GetPartnersForLoanQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object AgentsDataAdapter : Adapter<GetPartnersForLoanQuery.Loan> {
    /**
     * Key order matters: selectName returns a position in this list, which the when branches below
     * match as 0, 1 and 2.
     */
    private val RESPONSE_NAMES = listOf("buyer_agent", "seller_agent", "partners")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPartnersForLoanQuery.Loan {
      var buyerAgent: GetPartnersForLoanQuery.BuyerAgent? = null
      var sellerAgent: GetPartnersForLoanQuery.SellerAgent? = null
      var partners: List<GetPartnersForLoanQuery.Partner>? = null
      // The loop runs until selectName reports no further known key. A key seen twice overwrites
      // the earlier value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the nested object so its adapter can rewind over it. A JSON null
          // gives a null buyerAgent.
          0 -> buyerAgent = TypedRecordWithPayloadAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          1 -> sellerAgent = TypedFragmentWithPayAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // Null entries are dropped, so [a, null, b] becomes [a, b]. A null or absent list stays
          // null.
          2 -> partners =
              UserProfileAdapter3.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)?.filterNotNull()
          else -> break
        }
      }
      return GetPartnersForLoanQuery.Loan(
        buyerAgent = buyerAgent,
        sellerAgent = sellerAgent,
        partners = partners
      )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetPartnersForLoanQuery.Loan
    ) {
      // Every key is written, nulls included, in this fixed order regardless of the order the keys
      // were read in.
      writer.name("buyer_agent")
      TypedRecordWithPayloadAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.buyerAgent)
      writer.name("seller_agent")
      TypedFragmentWithPayAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.sellerAgent)
      writer.name("partners")
      UserProfileAdapter3.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.partners)
    }
  }
