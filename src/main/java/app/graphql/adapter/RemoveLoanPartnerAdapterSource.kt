/*
 * Converts the result of removing a loan partner between JSON and classes on two levels. The outer
 * adapter reads only the loan key and hands it to the nested LoanWithAgentsAdapter. That adapter
 * reads the buyer and seller agents through separate buffered adapters and the partner list
 * through UserDetailsAdapter2. Writing follows the same path: the outer key first, then the loan's
 * three keys in a fixed order.
 */
package app.graphql.adapter

import app.graphql.RemoveLoanPartnerFromLoanMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * remove_loan_partner of removeLoanPartnerFromLoan: `{ loan { buyer_agent seller_agent partners } }`.
 */
object RemoveLoanPartnerAdapterSource : Adapter<RemoveLoanPartnerFromLoanMutation.RemoveLoanPartner> {
  private val RESPONSE_NAMES: List<String> = listOf("loan")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemoveLoanPartnerFromLoanMutation.RemoveLoanPartner {
    var loan: RemoveLoanPartnerFromLoanMutation.Loan? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> loan = LoanWithAgentsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing or null loan gives a RemoveLoanPartner with a null loan rather than an error.
    return RemoveLoanPartnerFromLoanMutation.RemoveLoanPartner(loan = loan)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RemoveLoanPartnerFromLoanMutation.RemoveLoanPartner) {
    writer.name("loan")
    LoanWithAgentsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.loan)
  }

  /**
   * The loan's agents and partners. Each agent is read buffered, as its adapter rewinds to read the
   * loanAgent fragment from the same object.
   */
  private object LoanWithAgentsAdapter : Adapter<RemoveLoanPartnerFromLoanMutation.Loan> {
    private val RESPONSE_NAMES: List<String> = listOf("buyer_agent", "seller_agent", "partners")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemoveLoanPartnerFromLoanMutation.Loan {
      var buyerAgent: RemoveLoanPartnerFromLoanMutation.BuyerAgent? = null
      var sellerAgent: RemoveLoanPartnerFromLoanMutation.SellerAgent? = null
      var partners: List<RemoveLoanPartnerFromLoanMutation.Partner?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The buyer and seller agents use different adapters, TypedObjectAdapter3 and
          // TypenameItemAdapter, though both are read buffered through obj(true).
          0 -> buyerAgent = TypedObjectAdapter3.obj(true).nullable().fromJson(reader, customScalarAdapters)
          1 -> sellerAgent = TypenameItemAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // Two nullable() layers: the whole partners array may be null, and so may each element
          // in it. For example, [null, {...}] gives a list whose first entry is null.
          2 -> partners = UserDetailsAdapter2.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // All three properties are optional, so an empty loan object gives a Loan with every field
      // null.
      return RemoveLoanPartnerFromLoanMutation.Loan(
        buyer_agent = buyerAgent,
        seller_agent = sellerAgent,
        partners = partners
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RemoveLoanPartnerFromLoanMutation.Loan) {
      writer.name("buyer_agent")
      TypedObjectAdapter3.obj(true).nullable().toJson(writer, customScalarAdapters, value.buyer_agent)
      writer.name("seller_agent")
      TypenameItemAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.seller_agent)
      writer.name("partners")
      UserDetailsAdapter2.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.partners)
    }
  }
}
