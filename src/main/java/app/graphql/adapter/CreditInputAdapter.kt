/*
 * Serializes the variables of PullCreditMutation. The two guids are written only when they are
 * Optional.Present. creditBorrowerInformationType and creditType are always written.
 */
package app.graphql.adapter

import app.adapter.BorrowerInformationTypeAdapter
import app.adapter.CreditTypeAdapter
import app.graphql.PullCreditMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

/**
 * Writes the variables of PullCreditMutation; absent guids are left out.
 */
object CreditInputAdapter : Adapter<PullCreditMutation> {
  /**
   * This type is only ever written. Any attempt to read it from a response throws
   * IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PullCreditMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PullCreditMutation) {
    // For Optional.Absent both the name and the value are skipped, so the key is missing from the
    // JSON. Optional.Present(null) still writes the key, with null as its value, because present()
    // unwraps the Optional before NullableStringAdapter writes it.
    if (value.loanGuid is Optional.Present) {
      writer.name("loanGuid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.loanGuid)
    }
    if (value.loanAppGuid is Optional.Present) {
      writer.name("loanAppGuid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.loanAppGuid)
    }
    writer.name("creditBorrowerInformationType")
    // Each element is written as an object by BorrowerInformationTypeAdapter. The list itself is
    // not nullable, so an empty list writes [] and the key always appears.
    BorrowerInformationTypeAdapter.obj().list().toJson(writer, customScalarAdapters, value.creditBorrowerInformationType)
    writer.name("creditType")
    CreditTypeAdapter.toJson(writer, customScalarAdapters, value.creditType)
  }
}
