/*
 * Writes the loanGuid and loanAppGuid variables of PushMessageRecordMetaDataQuery into an object
 * the caller has opened, and throws if asked to read one. Each variable is an Optional, so it can
 * be sent as a value, as explicit null, or not at all.
 */
package app.graphql.adapter

import app.graphql.PushMessageRecordMetaDataQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

internal object LoanGuidsInputAdapter2 : Adapter<PushMessageRecordMetaDataQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PushMessageRecordMetaDataQuery {
    // This value only travels outward as variables, so any read fails with IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: PushMessageRecordMetaDataQuery) {
    // Only Optional.Present values are written. Any other value leaves the key out entirely, so both keys
    // may be absent.
    if (value.loanGuid is Optional.Present) {
      writer.name("loanGuid")
      // For Present(null) this writes "loanGuid": null, which differs from leaving the key out.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.loanGuid)
    }
    if (value.loanAppGuid is Optional.Present) {
      writer.name("loanAppGuid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.loanAppGuid)
    }
  }
}
