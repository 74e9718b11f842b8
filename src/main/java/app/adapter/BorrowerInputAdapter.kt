/*
 * Serializes BorrowerConsentInput into a mutation's variables by writing its two fields, each
 * through the adapter for that field's own enum type. The adapter writes only; it cannot read the
 * type.
 */
package app.adapter

import app.hermes.BorrowerConsentInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Writes one BorrowerConsentInput object: the borrower's type and the consent given.
 */
object BorrowerInputAdapter : Adapter<BorrowerConsentInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BorrowerConsentInput {
    // fromJson always throws, so this input type can never be parsed from a response.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BorrowerConsentInput) {
    // Only names and values are written here, not braces, so the caller must open and close the
    // surrounding object.
    writer.name("borrowerType")
    CreditBorrowerTypeAdapter.toJson(writer, customScalarAdapters, value.borrowerType)
    writer.name("consentType")
    ConsentTypeAdapter.toJson(writer, customScalarAdapters, value.consentType)
  }
}
