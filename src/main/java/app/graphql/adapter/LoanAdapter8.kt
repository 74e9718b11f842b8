/*
 * Converts the data root of GetPartnersThroughLoanQuery, whose single loan field may be null. In
 * both directions the nested object is passed to PartnersDataAdapter.
 */
package app.graphql.adapter

import app.graphql.GetPartnersThroughLoanQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object LoanAdapter8 : Adapter<GetPartnersThroughLoanQuery.PartnersQueryData> {
  private val FIELD_NAMES = listOf("loan")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetPartnersThroughLoanQuery.PartnersQueryData {
    var loan: GetPartnersThroughLoanQuery.Loan? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // nullable() turns a JSON null into a null loan. If the key never appears, loan also stays
        // null, so after parsing the two cases can't be told apart.
        0 -> loan = PartnersDataAdapter.obj().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return GetPartnersThroughLoanQuery.PartnersQueryData(
        loan = loan,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetPartnersThroughLoanQuery.PartnersQueryData
  ) {
    writer.name("loan")
    // A null loan is written as an explicit null under the loan key, not left out.
    PartnersDataAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.loan)
  }

  const val SIZE_HINT = 8
}
