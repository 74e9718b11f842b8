/*
 * Reads and writes the SellerAgent object of RemoveLoanPartnerFromLoanMutation, which holds its
 * __typename and a loanAgent fragment that PartnerAdapter builds from the same JSON object.
 * fromJson takes __typename in a first pass, rewinds, and gives the whole object to PartnerAdapter
 * in a second pass, so the reader must support rewind. toJson writes __typename and then
 * PartnerAdapter's fields into one object.
 */
package app.graphql.adapter

import app.graphql.RemoveLoanPartnerFromLoanMutation
import loan.graphql.PartnerAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameItemAdapter : Adapter<RemoveLoanPartnerFromLoanMutation.SellerAgent> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemoveLoanPartnerFromLoanMutation.SellerAgent {
    var typename: String? = null

    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewind so the fragment adapter reads the same object from the start
    reader.rewind()
    val loanAgent = PartnerAdapter.fromJson(reader, customScalarAdapters)
    // A missing __typename makes typename!! throw NullPointerException, and this happens only
    // after the fragment has already been parsed.
    return RemoveLoanPartnerFromLoanMutation.SellerAgent(
        typename = typename!!,
        loanAgent = loanAgent
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: RemoveLoanPartnerFromLoanMutation.SellerAgent) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    PartnerAdapter.toJson(writer, customScalarAdapters, value.loanAgent)
  }
}
