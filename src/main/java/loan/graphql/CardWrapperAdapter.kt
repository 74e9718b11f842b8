/*
 * Reads an object whose fields all come from one fragment. fromJson takes __typename, rewinds, and
 * hands the whole object to BorrowerProgressAdapter, keeping both in the returned Loan. toJson
 * writes __typename and then the fragment's fields into the same object.
 */
package loan.graphql


import loan.graphql.AppUserQuery.LoanDocFolder as Loan
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CardWrapperAdapter : Adapter<Loan> {
   private val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
   )

   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Loan {
      var typename: String? = null
      while (true) {
         when (reader.selectName(RESPONSE_NAMES)) {
            0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
         }
      }
      // Rewinding is needed because the __typename scan has already consumed fields that the
      // fragment adapter must read.
      reader.rewind()
      val loanDocFolder = BorrowerProgressAdapter.fromJson(reader, customScalarAdapters)
      // __typename is required: if it is absent, !! throws a NullPointerException after the
      // fragment has already been read.
      return Loan(
         __typename = typename!!,
         loanDocFolder = loanDocFolder
      )
   }

   override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Loan) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      BorrowerProgressAdapter.toJson(writer, customScalarAdapters, value.loanDocFolder)
   }
}
