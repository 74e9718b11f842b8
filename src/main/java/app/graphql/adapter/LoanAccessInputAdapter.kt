package app.graphql.adapter

import app.graphql.LoanDetailsLoanDocumentsQuery
import app.graphql.api.Adapter
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.graphql.api.Optional
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter

/**
 * Serializes the variables of LoanDetailsLoanDocumentsQuery. This adapter only writes, so fromJson
 * always throws.
 */
object LoanAccessInputAdapter : Adapter<LoanDetailsLoanDocumentsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailsLoanDocumentsQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailsLoanDocumentsQuery) {
    // An Absent value leaves the key out entirely, while Present(null) writes an explicit null.
    if (value.appUserGuid is Optional.Present) {
      writer.name("appUserGuid")
      Adapters.present(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.appUserGuid)
    }

    if (value.loanGuid is Optional.Present) {
      writer.name("loanGuid")
      Adapters.present(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.loanGuid)
    }
  }
}
