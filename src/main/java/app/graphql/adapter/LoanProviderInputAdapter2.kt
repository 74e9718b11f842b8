/*
 * Encodes the variables of OrderAusMutation, and fromJson always throws IllegalStateException
 * because only writing is supported. loanAppGuid and loanGuid are optional nullable strings that
 * are written only when Present. provider is always written, and EmailScalarAdapter decides how it
 * is encoded.
 */
package app.graphql.adapter

import app.adapter.EmailScalarAdapter
import app.graphql.OrderAusMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

object LoanProviderInputAdapter2: Adapter<OrderAusMutation> {

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderAusMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderAusMutation) {
    if (value.loanAppGuid is Optional.Present) {
      writer.name("loanAppGuid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.loanAppGuid)
    }

    if (value.loanGuid is Optional.Present) {
      writer.name("loanGuid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.loanGuid)
    }

    // provider has no Optional check, so this key is emitted on every call, after whichever of the
    // two guid keys are present.
    writer.name("provider")
    EmailScalarAdapter.toJson(writer, customScalarAdapters, value.provider)
  }
}
