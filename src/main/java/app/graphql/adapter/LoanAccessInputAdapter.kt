/*
 * Writes the appUserGuid and loanGuid variables of LoanDetailsLoanDocumentsQuery as JSON, and
 * decoding throws IllegalStateException. Each variable is an Optional: Absent leaves the key out,
 * while Present is unwrapped by present() and passed to NullableStringAdapter, so Present(null) is
 * sent as an explicit JSON null. For example, appUserGuid Present("a1") with loanGuid Absent
 * produces only "appUserGuid":"a1".
 */
package app.graphql.adapter

import app.graphql.LoanDetailsLoanDocumentsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

object LoanAccessInputAdapter : Adapter<LoanDetailsLoanDocumentsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailsLoanDocumentsQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailsLoanDocumentsQuery) {
    if (value.appUserGuid is Optional.Present) {
      writer.name("appUserGuid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.appUserGuid)
    }

    if (value.loanGuid is Optional.Present) {
      writer.name("loanGuid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.loanGuid)
    }
  }
}
