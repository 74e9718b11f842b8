package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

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
      // ResultFragmentAdapter reads the whole object again from its start, including the fields
      // passed over above.
      reader.rewind()
      val loanPartner = ResultFragmentAdapter.fromJson(reader, customScalarAdapters)
      // A missing __typename throws NullPointerException here, but only after the fragment has
      // been read.
      return SellerAgent(
         __typename = typename!!,
         loanPartner = loanPartner
      )
   }

   override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SellerAgent) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Fragment fields go into the same object after __typename.
      ResultFragmentAdapter.toJson(writer, customScalarAdapters, value.loanPartner)
   }
}
