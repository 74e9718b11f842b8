/*
 * Converts the verification order report from OrderVoieMutation, a single required success flag,
 * between JSON and the model. Unlike the other adapters here, it is internal to its module.
 */
package app.graphql.adapter

import app.graphql.OrderVoieMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object MutationSuccessAdapter : Adapter<OrderVoieMutation.VerificationVoieOrderReport> {
  private val FIELD_NAMES = listOf("success")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      OrderVoieMutation.VerificationVoieOrderReport {
    var success: Boolean? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // BooleanAdapter reads the JSON boolean; a repeated success key overwrites the earlier
        // value.
        0 -> success = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If success is absent, the !! throws instead of defaulting to false.
    return OrderVoieMutation.VerificationVoieOrderReport(
        success = success!!,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: OrderVoieMutation.VerificationVoieOrderReport
  ) {
    writer.name("success")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
  }

  const val SIZE_HINT = 8
}
