package app.graphql.adapter

import app.graphql.GiveCreditAuthConsentMutation
import app.graphql.api.Adapter
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter

/**
 * Result of giving credit authorization consent, reduced to a single success flag.
 */
object SuccessAdapter4 : Adapter<GiveCreditAuthConsentMutation.CreditAuthorizationConsent> {
  private val FIELD_NAMES = listOf("success")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GiveCreditAuthConsentMutation.CreditAuthorizationConsent {
    var success: Boolean? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> success = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // success is required. An absent field makes the !! throw a NullPointerException rather than
    // defaulting to false.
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
    Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
  }

  const val SIZE_HINT = 8
}
