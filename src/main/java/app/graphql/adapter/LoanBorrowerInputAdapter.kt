/*
 * Writes the variables of GetVoieOrderFormDataQuery as JSON: two optional guids and a required
 * borrower type. It is used only for writing, so fromJson throws.
 */
package app.graphql.adapter

import app.adapter.BorrowerTypeAdapter
import app.graphql.GetVoieOrderFormDataQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

internal object LoanBorrowerInputAdapter: Adapter<GetVoieOrderFormDataQuery> {

  override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
  ): GetVoieOrderFormDataQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetVoieOrderFormDataQuery
  ) {
    // Optional.Absent leaves the key out entirely, while Optional.Present(null) writes "loanGuid":
    // null through the present() wrapper. This keeps the two states distinct in the output.
    if (value.loanGuid is Optional.Present) {
      writer.name("loanGuid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.loanGuid)
    }
    if (value.loanAppGuid is Optional.Present) {
      writer.name("loanAppGuid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.loanAppGuid)
    }
    // borrowerType is written without a Present check, so it is always part of the output.
    writer.name("borrowerType")
    BorrowerTypeAdapter.toJson(writer, customScalarAdapters, value.borrowerType)
  }

}
