/*
 * Serializes the variables of BorrowerContextCheckQuery into a JSON object holding up to three
 * optional string GUIDs. It is write-only: reading throws.
 */
package app.graphql.adapter

import app.graphql.BorrowerContextCheckQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

object LoanGuidsInputAdapter : Adapter<BorrowerContextCheckQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      BorrowerContextCheckQuery {
    // error() throws an IllegalStateException, so this adapter can only be used for writing.
    error("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
      BorrowerContextCheckQuery) {
    // Each key is written only when its value is an Optional.Present. Otherwise the key is left out of the
    // object entirely.
    if (value.appUserGuid is Optional.Present) {
      writer.name("appUserGuid")
      // present() unwraps the Optional.Present, and NullableStringAdapter writes its value, so
      // Present(null) still emits the key with null. For example, appUserGuid = Present(null),
      // loanGuid = Absent and loanAppGuid = Present("a") write appUserGuid: null and loanAppGuid:
      // "a".
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.appUserGuid)
    }

    if (value.loanGuid is Optional.Present) {
      writer.name("loanGuid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.loanGuid)
    }

    if (value.loanAppGuid is Optional.Present) {
      writer.name("loanAppGuid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.loanAppGuid)
    }
  }
}
