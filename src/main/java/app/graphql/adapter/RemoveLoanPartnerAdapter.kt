/*
 * Maps the payload of RemoveLoanPartnerFromLoanMutation, which has the single key
 * remove_loan_partner. RemoveLoanPartnerAdapterSource reads and writes the nested result, and that
 * result may be null.
 */
package app.graphql.adapter

import app.graphql.RemoveLoanPartnerFromLoanMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object RemoveLoanPartnerAdapter : Adapter<RemoveLoanPartnerFromLoanMutation.Data> {
  /**
   * Holds one key, so selectName can only return index 0 for a match.
   */
  private val RESPONSE_NAMES: List<String> = listOf("remove_loan_partner")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RemoveLoanPartnerFromLoanMutation.Data {
    var removeLoanPartner: RemoveLoanPartnerFromLoanMutation.RemoveLoanPartner? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // nullable() turns a JSON null into null, and obj() runs RemoveLoanPartnerAdapterSource
        // inside the nested object. A Data with a null removeLoanPartner can therefore come from
        // an explicit null or from a missing key.
        0 -> removeLoanPartner =
            RemoveLoanPartnerAdapterSource.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return RemoveLoanPartnerFromLoanMutation.Data(
        removeLoanPartner = removeLoanPartner
    )
  }

  /**
   * Writes the key every time, with a JSON null when removeLoanPartner is null.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RemoveLoanPartnerFromLoanMutation.Data,
  ) {
    writer.name("remove_loan_partner")
    RemoveLoanPartnerAdapterSource.obj().nullable().toJson(writer, customScalarAdapters, value.removeLoanPartner)
  }
}
