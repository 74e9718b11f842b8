/*
 * Maps the payload of UpdateLoanPartnerMutation, whose single key, update_loan_partners, holds a
 * nested object or null. LoanAdapter reads and writes that object, wrapped by obj().nullable().
 */
package app.graphql.adapter

import app.graphql.UpdateLoanPartnerMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object UpdateLoanPartnersAdapter : Adapter<UpdateLoanPartnerMutation.Data> {
  /**
   * Holds one key, so selectName can only match index 0.
   */
  private val RESPONSE_NAMES: List<String> = listOf("update_loan_partners")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UpdateLoanPartnerMutation.Data {
    var updateLoanPartners: UpdateLoanPartnerMutation.UpdateLoanPartners? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj() runs LoanAdapter inside the nested object and nullable() maps a JSON null to null.
        // A missing key also leaves null.
        0 -> updateLoanPartners =
            LoanAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return UpdateLoanPartnerMutation.Data(
        updateLoanPartners = updateLoanPartners
    )
  }

  /**
   * The key is always written, with a JSON null when updateLoanPartners is null.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateLoanPartnerMutation.Data,
  ) {
    writer.name("update_loan_partners")
    LoanAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.updateLoanPartners)
  }
}
