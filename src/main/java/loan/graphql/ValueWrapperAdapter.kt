/*
 * Reads an agent object by taking __typename, rewinding, and passing the full object to
 * ResultFragmentAdapter, then pairs both in the result. SellerAgent is an import alias of
 * EvidenceOfInsuranceTaskWrapper.BuyerAgent, so the class is declared under that name. toJson
 * writes __typename followed by the fragment's fields in the same object.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import loan.graphql.EvidenceOfInsuranceTaskWrapper.BuyerAgent as SellerAgent

object ValueWrapperAdapter : Adapter<SellerAgent> {
   private val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
   )

   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SellerAgent {
      var typename: String? = null
      while (true) {
         when (reader.selectName(RESPONSE_NAMES)) {
            0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
         }
      }
      // Rewinding lets the fragment adapter read the fields already passed over while searching
      // for __typename.
      reader.rewind()
      val loanPartner = ResultFragmentAdapter.fromJson(reader, customScalarAdapters)
      // If __typename is absent, !! throws a NullPointerException.
      return SellerAgent(
         typename = typename!!,
         loanPartnerFragment = loanPartner
      )
   }

   override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SellerAgent) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.typename)
      ResultFragmentAdapter.toJson(writer, customScalarAdapters, value.loanPartnerFragment)
   }
}
