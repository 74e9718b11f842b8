package app.graphql.adapter

import app.graphql.GetPartnersThroughLoanQuery
import app.graphql.api.Adapter
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter

/**
 * Holds the nullable loan through which partners are queried.
 */
object LoanAdapter8 : Adapter<GetPartnersThroughLoanQuery.PartnersQueryData> {
  private val FIELD_NAMES = listOf("loan")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetPartnersThroughLoanQuery.PartnersQueryData {
    var loan: GetPartnersThroughLoanQuery.Loan? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // A null or absent loan stays null. PartnersDataAdapter sees only a non-null object.
        0 -> loan = Adapters.nullable(Adapters.wrapped(PartnersDataAdapter)).fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // loan has no !!, so the data object is built even when no loan is present.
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
    Adapters.nullable(Adapters.wrapped(PartnersDataAdapter)).toJson(writer, customScalarAdapters,
        value.loan)
  }

  const val SIZE_HINT = 8
}
