/*
 * Converts the credit authorization consent result of GiveCreditAuthConsentMutation, a single
 * required success boolean, between JSON and its model.
 */
package app.graphql.adapter

import app.graphql.GiveCreditAuthConsentMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SuccessAdapter4 : Adapter<GiveCreditAuthConsentMutation.CreditAuthorizationConsent> {
  private val FIELD_NAMES = listOf("success")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GiveCreditAuthConsentMutation.CreditAuthorizationConsent {
    var success: Boolean? = null
    // The loop ends as soon as selectName returns anything but 0, the index of success.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> success = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing success key makes the !! throw a NullPointerException, so the response must always
    // carry the flag.
    return GiveCreditAuthConsentMutation.CreditAuthorizationConsent(
        success = success!!,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GiveCreditAuthConsentMutation.CreditAuthorizationConsent
  ) {
    writer.name("success")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
  }

  const val SIZE_HINT = 8
}
