package app.graphql.adapter

import app.graphql.GetPartnersForLoanQuery
import i6.Adapter
import i6.Adapters
import i6.CustomScalarAdapters
import m6.JsonReader
import m6.JsonWriter

/**
 * Maps the loan's buyer agent, seller agent and partner list. No field is forced non-null, so a
 * response may leave out any of them.
 */
object AgentsDataAdapter : Adapter<GetPartnersForLoanQuery.Loan> {
    /**
     * Each name's position is the index matched in fromJson. Reordering this list without
     * reordering the when branches would assign values to the wrong fields.
     */
    private val RESPONSE_NAMES = listOf("buyer_agent", "seller_agent", "partners")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPartnersForLoanQuery.Loan {
      var buyerAgent: GetPartnersForLoanQuery.BuyerAgent? = null
      var sellerAgent: GetPartnersForLoanQuery.SellerAgent? = null
      var partners: List<GetPartnersForLoanQuery.UserProfile>? = null
      // Runs until selectName returns an index outside 0..2. A field whose key never arrives stays
      // null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> buyerAgent = Adapters.b(Adapters.c(TypedRecordWithPayloadAdapter, true)).fromJson(reader, customScalarAdapters)
          1 -> sellerAgent = Adapters.b(Adapters.c(TypedFragmentWithPayAdapter, true)).fromJson(reader, customScalarAdapters)
          2 -> partners =
              Adapters.b(Adapters.a(Adapters.b(Adapters.d(UserProfileAdapter3, false, 1, null)))).fromJson(reader, customScalarAdapters)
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
      // Writes keys in RESPONSE_NAMES order, each with the same adapter chain fromJson uses, so
      // written output reads back the same way.
      writer.o1("buyer_agent")
      Adapters.b(Adapters.c(TypedRecordWithPayloadAdapter, true)).toJson(writer, customScalarAdapters, value.buyerAgent)
      writer.o1("seller_agent")
      Adapters.b(Adapters.c(TypedFragmentWithPayAdapter, true)).toJson(writer, customScalarAdapters, value.sellerAgent)
      writer.o1("partners")
      Adapters.b(Adapters.a(Adapters.b(Adapters.d(UserProfileAdapter3, false, 1, null)))).toJson(writer, customScalarAdapters, value.partners)
    }
  }
