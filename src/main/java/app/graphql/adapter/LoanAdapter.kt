/*
 * Maps the UpdateLoanPartners part of the update loan partner mutation response to and from JSON.
 * Its single field holds a nested object that LoanPartnersAdapter reads and writes. The obj()
 * wrapper handles the object boundaries and nullable() allows a JSON null.
 */
package app.graphql.adapter

import app.graphql.UpdateLoanPartnerMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object LoanAdapter : Adapter<UpdateLoanPartnerMutation.UpdateLoanPartners> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "loan"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UpdateLoanPartnerMutation.UpdateLoanPartners {
    var loan: UpdateLoanPartnerMutation.Loan? = null

    // Only index 0 is handled. Any other selectName result breaks out, leaving loan null when the
    // key never appeared.
    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> loan = LoanPartnersAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return UpdateLoanPartnerMutation.UpdateLoanPartners(
        loan = loan
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`:
      UpdateLoanPartnerMutation.UpdateLoanPartners) {
    writer.name("loan")
    LoanPartnersAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.loan)
  }
}
