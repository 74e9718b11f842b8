/*
 * Converts the loan object of UpdateLoanPartnerMutation to and from JSON through three nullable
 * fields. buyer_agent goes to TypedDataAdapter and seller_agent to the nested SellerAgentAdapter,
 * both wrapped in buffered object adapters. SellerAgentAdapter reads __typename, rewinds, and then
 * lets PartnerAdapter read the loanAgent fragment from the same object. partners is a list of
 * objects handled by UserSummaryAdapter without buffering.
 */
package app.graphql.adapter

import app.graphql.UpdateLoanPartnerMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import loan.graphql.PartnerAdapter

/**
 * The loan of updateLoanPartner: `loan { buyer_agent { __typename ...loanAgent }
 * seller_agent { __typename ...loanAgent } partners { ... } }`. Each agent is read buffered, as its
 * adapter rewinds to read the loanAgent fragment from the same object.
 */
object LoanPartnersAdapter : Adapter<UpdateLoanPartnerMutation.Loan> {
  /**
   * Index 0 is buyer_agent, 1 is seller_agent and 2 is partners. The when branches below rely on
   * this order.
   */
  private val RESPONSE_NAMES: List<String> = listOf("buyer_agent", "seller_agent", "partners")

  /**
   * Reads fields in any order and skips keys that are not listed. Each key missing from the
   * response leaves its property null.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateLoanPartnerMutation.Loan {
    var buyerAgent: UpdateLoanPartnerMutation.BuyerAgent? = null
    var sellerAgent: UpdateLoanPartnerMutation.Seller_agent? = null
    var partners: List<UpdateLoanPartnerMutation.Partner>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) must stay on both agent fields. The buffering it adds is what allows a rewind
        // inside the agent adapter; without it, the second read of the object has nothing to go
        // back to.
        0 -> buyerAgent = TypedDataAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        1 -> sellerAgent = SellerAgentAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        // This wrapper is not buffered. nullable() allows the whole list to be null, but no
        // wrapper allows a single element to be null.
        2 -> partners = UserSummaryAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return UpdateLoanPartnerMutation.Loan(
      buyer_agent = buyerAgent,
      seller_agent = sellerAgent,
      partners = partners
    )
  }

  /**
   * Writes all three keys on every call, with null where a value is null. The agent fields use the
   * same buffered wrappers as reading.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateLoanPartnerMutation.Loan) {
    writer.name("buyer_agent")
    TypedDataAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.buyer_agent)
    writer.name("seller_agent")
    SellerAgentAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.seller_agent)
    writer.name("partners")
    UserSummaryAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.partners)
  }

  /** seller_agent: __typename, then the loanAgent fragment read again from the object's start. */
  private object SellerAgentAdapter : Adapter<UpdateLoanPartnerMutation.Seller_agent> {
    /**
     * Only __typename is selected. Every other field is skipped in the first pass and read later
     * by PartnerAdapter.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * Reads __typename, rewinds to the object's first field, and then PartnerAdapter reads the
     * loanAgent fields from there. If __typename is missing, typename!! throws
     * NullPointerException.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateLoanPartnerMutation.Seller_agent {
      var typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Without the rewind, PartnerAdapter would start at the end of the object and find none of
      // its fields.
      reader.rewind()
      val loanAgent = PartnerAdapter.fromJson(reader, customScalarAdapters)
      return UpdateLoanPartnerMutation.Seller_agent(__typename = typename!!, loanAgent = loanAgent)
    }

    /**
     * Writes __typename and then PartnerAdapter's fields into the same object, giving one flat
     * JSON object in the shape that fromJson reads.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateLoanPartnerMutation.Seller_agent) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      PartnerAdapter.toJson(writer, customScalarAdapters, value.loanAgent)
    }
  }
}
